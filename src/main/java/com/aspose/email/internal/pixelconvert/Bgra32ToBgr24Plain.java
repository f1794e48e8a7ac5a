/*
 * Copies rows of 4-byte B, G, R, A pixels into 3-byte B, G, R pixels in the same channel order,
 * dropping alpha.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

/**
 ///<summary>
 /// RowConverter from BGRA32 to BGR. Without optimizations.
 /// Use only for full pixels copy.
 ///</summary>
 
*/ 
public class Bgra32ToBgr24Plain extends RowConverter
{
	public Bgra32ToBgr24Plain(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample, PixelFormat sourceFormat
			, IntRectangle bounds, PixelFormat destinationFormat, int destinationStride)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(), destinationFormat, destinationStride);
	}

	/**
	 * Converts the contents of row from BGRA32 to BGR24
	 
	 */ 
	@Override 
	protected void ConvertRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int nUmOfPixelsToRead, int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride)
	{
		for (int rowNum = 0; rowNum < numberOfRows; rowNum++)
		{
			// Row starts come from sourceStride and bufferStride, not from where the previous row
			// ended, so row padding in either raster is skipped.
			int srcPos = bytesOffset + sourceStride * rowNum;
			int destPos = rowNum * bufferStride + destBytesOffset;
			// Each pixel reads four source bytes and writes three, so a 10-pixel row reads 40
			// bytes and writes 30.
			for (int i = 0; i < nUmOfPixelsToRead; i++)
			{
				byte b = sourceRaster[srcPos++];
				byte g = sourceRaster[srcPos++];
				byte r = sourceRaster[srcPos++];
				// The alpha byte is stepped over without being read, which leaves srcPos on the
				// next pixel's blue byte.
				srcPos++;

				destRaster[destPos++] = b;
				destRaster[destPos++] = g;
				destRaster[destPos++] = r;
			}
		}
	}
}
