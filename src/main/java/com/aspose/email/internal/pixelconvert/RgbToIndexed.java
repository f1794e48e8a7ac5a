/*
 * Maps rows of 3-byte R, G, B pixels to palette indices and packs them into destination bytes,
 * high bits first. It uses the limits and the first bit shift that PaletteBitPacker derives.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

/**
 ///<summary>
 /// RowConverter from RGB to Indexed
 ///</summary>
 
*/ 
 class RgbToIndexed extends PaletteBitPacker
{
	/**
	 * Byte being built from packed indices. It is stored and cleared when its shift runs out or
	 * the row ends.
	 */
	private byte value;

	public RgbToIndexed(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample, PixelFormat sourceFormat, IntRectangle bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette destinationPalette, int defaultIndex)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(), destinationFormat, destinationStride, destinationPalette, defaultIndex);
	}

	/**
	 * Converts the contents of row from RGB TO Indexed
	 
	 */ 
	@Override 
	protected void PackRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int nUmOfPixelsToRead, int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride, int compOffset)
	{
		for (int rowNum = 0; rowNum < numberOfRows; rowNum++)
		{
			int destPos = rowNum * bufferStride + destBytesOffset;
			int localCompOffset = compOffset;
			int srcPos = bytesOffset + sourceStride * rowNum;
			for (int i = 0; i < nUmOfPixelsToRead; i++)
			{
				byte r = sourceRaster[srcPos++];
				byte g = sourceRaster[srcPos++];
				byte b = sourceRaster[srcPos++];
				// int32 will look like oxAARRGGBB
				int color = -16777216 | ((r & 255) << 16) | ((g & 255) << 8) | (b & 255);

				// The lookup key is always opaque because alpha is fixed at 0xFF. An index above
				// _maximumColorIndex is replaced by the default index.
				int colorIndex = _palette.indexOf(color);
				if (colorIndex > _maximumColorIndex)
				{
					colorIndex = _defaultColorIndex;
				}

				value = (byte)((value & 255) | (byte)(colorIndex << localCompOffset));

				localCompOffset -= bitsPerPixel;
				// At 1 bit per pixel the shift runs from 7 down to 0, so eight indices fill a
				// byte. A 10-pixel row stores two bytes, the second holding two indices in its top
				// bits.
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
