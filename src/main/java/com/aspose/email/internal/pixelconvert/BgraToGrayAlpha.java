/*
 * Converts rows of 4-byte B, G, R, A pixels into 2-byte pixels holding a BT.709 gray level
 * followed by the unchanged alpha.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

 /**
  ///<summary>
  /// RowConverter from BGRA to GRAYALPHA
  ///</summary>
  
*/ 
public class BgraToGrayAlpha extends RowConverter
{
	public BgraToGrayAlpha(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample, PixelFormat sourceFormat,
			IntRectangle bounds, PixelFormat destinationFormat, int destinationStride)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(), destinationFormat, destinationStride);
	}

	/**
	 * Converts the contents of row from BGRA to GRAYALPHA
	 
	 */ 
	@Override 
	protected void ConvertRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int nUmOfPixelsToRead, int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride)
	{
		for (int rowNum = 0; rowNum < numberOfRows; rowNum++)
		{
			int srcPos = bytesOffset + sourceStride * rowNum;
			int destPos = rowNum * bufferStride + destBytesOffset;
			for (int i = 0; i < nUmOfPixelsToRead; i++)
			{
				byte b = sourceRaster[srcPos++];
				byte g = sourceRaster[srcPos++];
				byte r = sourceRaster[srcPos++];
				// Alpha is read rather than skipped, so it can be copied as the second output
				// byte.
				byte a = sourceRaster[srcPos++];

				// ITU-R Recommendation BT.709
				destRaster[destPos++] = (byte)(0.2126 * (r & 255) + 0.7152 * (g & 255) + 0.0722 * (b & 255));
				// The gray byte before this one is truncated toward zero before the cast. For
				// example, pure green gives 0.7152 × 255 = 182.4, stored as 182, which reads as
				// -74 as a signed Java byte.
				destRaster[destPos++] = a;
			}
		}
	}
}
