/*
 * Converts rows of 4-byte R, G, B pixels into 4-byte C, M, Y, K pixels, skipping each source
 * pixel's fourth byte. Black is extracted first and the other three inks are rescaled.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.lang.MathHelper;

// ReSharper disable RedundantAssignment
 /**
  ///<summary>
  /// RowConverter from RGB to CMYK
  ///</summary>
  
*/ 
public class RgbToCmyk extends RowConverter
{
	public RgbToCmyk(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample, PixelFormat sourceFormat,
			IntRectangle bounds, PixelFormat destinationFormat, int destinationStride)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(), destinationFormat, destinationStride);
	}

	/**
	 * Converts the contents of row from RGB TO CMYK
	 
	 */ 
	@Override 
	protected void ConvertRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int nUmOfPixelsToRead,
			int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride)
	{
		int rowNum;
		int srcPos;
		int destPos;
		// Bytes are read into ints with sign extension, so each use masks with 255 to get a value
		// in 0..255.
		int b, g, r;
		double k, c, m, y;

		sourceBounds.validate();

		for (rowNum = 0; rowNum < numberOfRows; rowNum++)
		{
			srcPos = bytesOffset + sourceStride * rowNum;
			destPos = rowNum * bufferStride + destBytesOffset;
			for (int i = 0; i < nUmOfPixelsToRead; i++)
			{
				r = sourceRaster[srcPos++];
				g = sourceRaster[srcPos++];
				b = sourceRaster[srcPos++];
				srcPos++;

				c = 1.0 - ((double)(r & 255) / (double)255);
				m = 1.0 - ((double)(g & 255) / (double)255);
				y = 1.0 - ((double)(b & 255) / (double)255);
				k = (MathHelper.min(MathHelper.min(MathHelper.min(1.0, c), m), y));

				// k reaches 1 only for pure black, where 1 - k would be zero, so the three inks
				// are then forced to zero.
				if (MathHelper.abs(k - 1.0) < 0.001)
				{
					c = m = y = 0;
				}
				else
				{
					c = (c - k) / (1.0 - k);
					m = (m - k) / (1.0 - k);
					y = (y - k) / (1.0 - k);
				}

				// Products are clamped to 0..255 before the byte cast. Example: r 0, g 0, b 255
				// gives c 1, m 1, y 0 and k 0, written as 255, 255, 0, 0.
				destRaster[destPos++] = (byte)MathHelper.max(0, MathHelper.min(255d, 255.0f * c));
				destRaster[destPos++] = (byte)MathHelper.max(0, MathHelper.min(255d, 255.0f * m));
				destRaster[destPos++] = (byte)MathHelper.max(0, MathHelper.min(255d, 255.0f * y));
				destRaster[destPos++] = (byte)MathHelper.max(0, MathHelper.min(255d, 255.0f * k));
			}
		}
	}
}
