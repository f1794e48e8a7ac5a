package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

/// <summary>
/// RowConverter from BGRA32 to RGB555.
/// Alpha component is omitted, the first source byte goes to the lowest five bits.
/// </summary>
public class Bgra32ToRgb555Reordered extends RowConverter
{
	public Bgra32ToRgb555Reordered(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample,
			PixelFormat sourceFormat, IntRectangle bounds, PixelFormat destinationFormat, int destinationStride)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(),
				destinationFormat, destinationStride);
	}

	/** Converts the contents of row from BGRA32 to RGB555 */
	 
	@Override 
	protected void ConvertRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int nUmOfPixelsToRead,
			int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride)
	{
		// we will scale depth of a color component to fit in desired digit capacity
		double scale5 = 255.0 / 31;

		// The result differs from Bgra32ToRgb555 only in channel order: here blue goes to bits 0
		// to 4 and red to bits 10 to 14.
		for (int rowNum = 0; rowNum < numberOfRows; rowNum++)
		{
			int srcPos = bytesOffset + sourceStride * rowNum;
			int destPos = rowNum * bufferStride + destBytesOffset;
			for (int i = 0; i < nUmOfPixelsToRead; i++, srcPos += 4)
			{
				int pos = srcPos;

				byte b = sourceRaster[pos++];
				byte g = sourceRaster[pos++];
				byte r = sourceRaster[pos++];

				// Each byte is scaled to 0..31 and rounded; for example 128 / 8.2258 + 0.5 gives
				// 16. Bit 15 is always 0.
				int color = (
						(int)((b & 255) / scale5 + 0.5) & 0x1f	| ((int)((g & 255) / scale5 + 0.5) & 0x1f) << 5
				        | ((int)((r & 255) / scale5 + 0.5) & 0x1f) << 10);

				// The value is written low byte first, as little-endian.
				destRaster[destPos++] = (byte)(color & 0xff);
				destRaster[destPos++] = (byte)((color & 0xff00) >> 8);
			}
		}
	}
}
