/*
 * Packs rows of 4-byte B, G, R pixels into 16-bit little-endian words. Red goes in bits 0-4, green
 * in bits 5-9 and blue in bits 10-14, with bit 15 clear.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

/// <summary>
/// RowConverter from BGRA32 to RGB555.
/// Alpha component is omitted.
/// </summary>
public class Bgra32ToRgb555 extends RowConverter
{
	public Bgra32ToRgb555(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample, PixelFormat sourceFormat,
			IntRectangle bounds, PixelFormat destinationFormat, int destinationStride)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(), destinationFormat, destinationStride);
	}

	/** Converts the contents of row from BGRA32 to RGB555 */
	 
	@Override 
	protected void ConvertRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int nUmOfPixelsToRead, 
			int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride)
	{
		// we will scale each 8 bit color component down to 5 bits
		double scale = 255.0/31;

		for (int rowNum = 0; rowNum < numberOfRows; rowNum++)
		{
			int srcPos = bytesOffset + sourceStride * rowNum;
			int destPos = rowNum * bufferStride + destBytesOffset;
			for (int i = 0; i < nUmOfPixelsToRead; i++)
			{
				byte b = sourceRaster[srcPos++];
				byte g = sourceRaster[srcPos++];
				byte r = sourceRaster[srcPos++];
				srcPos++;

				// Dividing by 255/31 and adding 0.5 rounds each channel to the range 0..31.
				// Example: r 255, g 128, b 0 give 31, 16 and 0, so color is 31 | 16 << 5 = 0x021F,
				// stored as 0x1F then 0x02.
				int color = (
						
						

						 (int)((r & 255) / scale + 0.5) & 0x1f	| ((int)((g & 255) / scale + 0.5) & 0x1f) << 5
				        | ((int)((b & 255) / scale + 0.5) & 0x1f) << 10);

				// The low byte is written first, then the high byte.
				destRaster[destPos++] = (byte)(color & 0xff);
				destRaster[destPos++] = (byte)((color & 0xff00) >> 8);
			}
		}
	}
}
