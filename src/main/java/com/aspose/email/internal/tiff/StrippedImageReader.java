/*
 * Abstract base for TIFF readers of strip-organized data. Its constructor rejects options whose
 * strip offsets or strip byte counts are missing or differ in length, and subclasses implement
 * decodeStrip to turn a strip stream into pixels for a rectangle.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.formaterrors.TiffFormatException;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.pixels.PixelSink;
import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.IntRectangle;

public abstract class StrippedImageReader extends ImageReaderBase
{
	protected StrippedImageReader(final TiffDataOptions dataOptions, final int width, final int height)
	{
		super(dataOptions, width, height);

		// Both arrays must be present and equal in length because each strip pairs the offset and
		// the byte count at the same index; a failure throws TiffFormatException before any
		// subclass setup runs.
		final long[] rawStripOffsets = dataOptions.getStripOffsets();
		final long[] rawStripByteCounts = dataOptions.getStripByteCounts();
		if (rawStripOffsets == null || rawStripByteCounts == null)
		{
			throw new TiffFormatException(
					"Cannot read image data. The strip offset counts or strip byte counts were undefined.");
		}
		else if (rawStripOffsets.length != rawStripByteCounts.length)
		{
			throw new TiffFormatException(
					"Cannot read image data. The strip offset counts and strip byte counts array lengths are not equal.");
		}
	}

	public abstract void decodeStrip(final TiffStream stripData, final IntRectangle rect, final PixelSink encoder);
}
