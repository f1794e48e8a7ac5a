/*
 * Base for converters that map source pixels to palette indices of bitsPerPixel bits and pack
 * several indices into each byte. The constructor checks the palette and derives the limits and
 * shifts. ConvertRow works out the bit shift of the first index from startExtractX and passes it
 * to the subclass's PackRow.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

 /**
  ///<summary>
  /// Base class for bit packers with palette.
  ///</summary>
  
*/ 
public abstract class PaletteBitPacker extends RowConverter
{
	protected final int resetOffset;
	protected final int bytesPerRow;
	protected final ColorPalette _palette;
	protected final int bytesPerPixel;
	protected final int pixelPerByte;
	protected final int _maximumColorIndex;
	protected final int _defaultColorIndex;

	protected PaletteBitPacker(int sourceComponentsCount, int bytesPerPixel, int bitsPerSample,
			PixelFormat sourceFormat, Object bounds, PixelFormat destinationFormat,
			int destinationStride, ColorPalette destinationPalette,
			int defaultColorIndex)
	{
		super(sourceComponentsCount, bytesPerPixel, bitsPerSample, sourceFormat, bounds, destinationFormat,
				destinationStride);
		// A palette is required whenever the inherited bitsPerPixel is 8 or less. If it is null,
		// ArgumentNullException is thrown before any field is set.
		if (bitsPerPixel <= 8 && destinationPalette == null)
		{
			throw new ArgumentNullException("destinationPalette");
		}

		_palette = destinationPalette;
		// This is the largest index that fits, for example 15 at 4 bits per pixel. For that case
		// pixelPerByte is 2 and resetOffset is 4, the shift of a byte's first index.
		_maximumColorIndex = (int)MathHelper.pow(2, bitsPerPixel) - 1;
		_defaultColorIndex = defaultColorIndex;
		this.pixelPerByte = 8 / bitsPerPixel;
		this.bytesPerRow = sourceBitsPerPixel / bitsPerPixel;
		this.bytesPerPixel = sourceBitsPerPixel / 8;
		this.resetOffset = 8 - bitsPerPixel;
	}

	protected abstract void PackRow(byte[] sourceRaster, int bytesOffset, int startExtractX,	int nUmOfPixelsToRead, int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride, int compOffset);

	@Override 
	protected void ConvertRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int nUmOfPixelsToRead, int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride)
	{
		// bit shift of the first packed index inside its destination byte, most significant bits first
		int compOffset = (this.pixelPerByte - (startExtractX / sourceBitsPerPixel) % this.pixelPerByte - 1) * bitsPerPixel;

		// Example at 4 bits per pixel and 32 source bits per pixel: startExtractX 0 gives shift 4
		// (high nibble), and startExtractX 32 gives shift 0 (low nibble).
		PackRow(sourceRaster, bytesOffset, startExtractX, nUmOfPixelsToRead, numberOfRows, destRaster, destBytesOffset, bufferStride, compOffset);
	}
}
