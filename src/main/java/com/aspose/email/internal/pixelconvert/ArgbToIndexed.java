/*
 * Converts rows of 4-byte B, G, R, A pixels into palette indices and packs them into destination
 * bytes, high bits first. PaletteBitPacker supplies the palette, the index limit and the first bit
 * shift, then calls PackRow from its ConvertRow.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

 /**
  ///<summary>
  /// RowConverter from ARGB to Indexed image
  ///</summary>
  
*/ 
public class ArgbToIndexed extends PaletteBitPacker
{

	/**
	 * Partly filled output byte. It is reset to zero after each store, and a store always happens
	 * on a row's last pixel.
	 */
	private byte value;

	public ArgbToIndexed(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample, PixelFormat sourceFormat, IntRectangle bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette destinationPalette, int defaultIndex)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(), destinationFormat, destinationStride, destinationPalette, defaultIndex);

	}

	/**
	 * Converts the contents of row from ARGB TO Indexed image
	 
	 */ 
	@Override 
	protected void PackRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int nUmOfPixelsToRead, int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride, int compOffset)
	{
		for (int rowNum = 0; rowNum < numberOfRows; rowNum++)
		{
			int localCompOffset = compOffset;
			int srcPos = bytesOffset + sourceStride * rowNum;
			int destPos = rowNum * bufferStride + destBytesOffset;

			for (int i = 0; i < nUmOfPixelsToRead; i++, srcPos += bytesPerPixel)
			{
				int pos = srcPos;

				byte b = sourceRaster[pos++];
				byte g = sourceRaster[pos++];
				byte r = sourceRaster[pos++];
				byte a = sourceRaster[pos++];

				// The lookup key keeps the source alpha in its top byte.
				int color = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255);
				int argb = color;

				int colorIndex = _palette.indexOf(argb);
				if (colorIndex > _maximumColorIndex)
				{
					colorIndex = _defaultColorIndex;
				}

				// Example at 4 bits per pixel with a starting shift of 4: indices 5 then 3 give
				// 0x50, then 0x53. The shift then falls to -4, so 0x53 is stored and the shift
				// returns to resetOffset.
				value = (byte)((value & 255) | (byte)(colorIndex << localCompOffset));

				localCompOffset -= bitsPerPixel;
				if (localCompOffset < 0 || i + 1 == nUmOfPixelsToRead)
				{
					localCompOffset = resetOffset;

					destRaster[destPos++] = value;
					value = 0;
				}
			}
		}
	}
}
