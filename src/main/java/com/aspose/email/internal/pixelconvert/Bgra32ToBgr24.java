/*
 * Copies rows of 4-byte B, G, R, A pixels into 3-byte B, G, R pixels, keeping the channel order
 * and discarding alpha.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

/**
 ///<summary>
 /// RowConverter from BGRA32 to BGR
 ///</summary>
 
*/ 
public class Bgra32ToBgr24 extends RowConverter
{
	public Bgra32ToBgr24(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample, PixelFormat sourceFormat,
			IntRectangle bounds, PixelFormat destinationFormat, int destinationStride)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(), destinationFormat, destinationStride);
	}

	/**
	 * Converts the contents of row from BGRA32 to BGR24
	 
	 */ 
	@Override 
	protected void ConvertRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int nUmOfPixelsToRead, 
			int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride)
	{
		for (int rowNum = 0; rowNum < numberOfRows; rowNum++)
		{
			int srcPos = bytesOffset + sourceStride * rowNum;
			int destPos = rowNum * bufferStride + destBytesOffset;
			// srcPos steps a fixed 4 bytes per pixel in the loop header while pos reads within the
			// pixel, so the alpha byte is never read.
			for (int i = 0; i < nUmOfPixelsToRead; i++, srcPos += 4)
			{
				int pos = srcPos;

				byte b = sourceRaster[pos++];
				byte g = sourceRaster[pos++];
				byte r = sourceRaster[pos++];

				// Three bytes are written per pixel, so a row of n pixels fills 3n bytes from
				// destPos. Any bytes beyond that, up to bufferStride, are left unchanged.
				destRaster[destPos++] = b;
				destRaster[destPos++] = g;
				destRaster[destPos++] = r;
			}
		}
	}
}
