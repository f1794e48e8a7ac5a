/*
 * Converts rows of 4-byte B, G, R pixels into 4-byte C, M, Y, K pixels, skipping each source
 * pixel's fourth byte. Black is extracted first and the other three inks are rescaled.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.lang.MathHelper;

 /**
  ///<summary>
  /// RowConverter from BGR to CMYK
  ///</summary>
  
*/ 
public class BgrToCmyk extends com.aspose.email.internal.pixelconvert.RowConverter
{
	public BgrToCmyk(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample, 
			com.aspose.email.internal.imaging.PixelFormat sourceFormat, com.aspose.email.internal.imaging.IntRectangle bounds, 
			com.aspose.email.internal.imaging.PixelFormat destinationFormat, int destinationStride)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(), destinationFormat, destinationStride);
	}

	/**
	 * Converts the contents of row from BGR TO CMYK
	 
	 */ 
	@Override 
	protected void ConvertRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int nUmOfPixelsToRead, 
			int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride)
	{
		int rowNum, destPos;
		for (rowNum = 0; rowNum < numberOfRows; rowNum++)
		{
			int srcPos = bytesOffset + sourceStride * rowNum;
			destPos = rowNum * bufferStride + destBytesOffset;
			for (int i = 0; i < nUmOfPixelsToRead; i++)
			{
				byte b = sourceRaster[srcPos++];
				byte g = sourceRaster[srcPos++];
				byte r = sourceRaster[srcPos++];
				srcPos++;

				double cD = 1.0 - ((r & 255) / 255.0);
				double mD = 1.0 - ((g & 255) / 255.0);
				double yD = 1.0 - ((b & 255) / 255.0);
				// Black is the smallest of the three inverted channels, so at least one of C, M
				// and Y becomes exactly zero after the division below.
				double kD = (MathHelper.min(MathHelper.min(MathHelper.min(1f, cD), mD), yD));

				// Only pure black (all channels 0) reaches k = 1, because the next darkest value
				// is about 0.996. The guard stops a division by zero.
				if (MathHelper.abs(kD - 1f) < 0.001)
				{
					cD = mD = yD = 0;
				}
				else
				{
					cD = ((cD - kD) / (1f - kD));
					mD = ((mD - kD) / (1f - kD));
					yD = ((yD - kD) / (1f - kD));
				}

				// Example: pure red (r 255, g 0, b 0) gives c 0, m 1, y 1 and k 0, written as 0,
				// 255, 255, 0.
				destRaster[destPos++] = (byte)MathHelper.max(0, MathHelper.min(255, cD * 255));
				destRaster[destPos++] = (byte)MathHelper.max(0, MathHelper.min(255, mD * 255));
				destRaster[destPos++] = (byte)MathHelper.max(0, MathHelper.min(255, yD * 255));
				destRaster[destPos++] = (byte)MathHelper.max(0, MathHelper.min(255, kD * 255));
			}
		}
	}
}
