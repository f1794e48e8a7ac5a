/*
 * Converts rows of 4-byte B, G, R pixels into 4-bit gray levels. Two pixels share each destination
 * byte, with the earlier pixel in the high nibble.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

 /**
  ///<summary>
  /// RowConverter from BGR to Grayscale with 4 bits per pixel.
  ///</summary>
  
*/ 
public class BgrToGray4 extends RowConverter
{
	private int bitCount = 4;

	public BgrToGray4(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample, PixelFormat sourceFormat, IntRectangle bounds, PixelFormat destinationFormat, int destinationStride)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(), destinationFormat, destinationStride);
	}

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
				srcPos++;

				// ITU-R Recommendation BT.709
				int gray = (int)(0.2126 * (r & 255) + 0.7152 * (g & 255) + 0.0722 * (b & 255));
				// Even pixels overwrite the byte with the top four gray bits, and odd pixels OR
				// their top four bits into the low nibble and advance. Example: grays 200 (0xC8)
				// and 100 (0x64) give 0xC6. With an odd count, the row's last byte keeps a zero
				// low nibble. Each row starts on a high nibble whatever startExtractX is.
				if ((i & 1) == 0)
				{
					destRaster[destPos] = (byte)(gray & 0xF0);
				}
				else
				{
					destRaster[destPos++] |= (byte)((gray >> 4) & 0x0F);
				}
			}
		}
	}
}
