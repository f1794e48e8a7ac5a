/*
 * Decodes a TIFF strip whose pixels are stored as an embedded image at the offset given by tag
 * 513. loadTags must run before decodeStrip to record that offset; otherwise it stays 0. For each
 * tile, the handler saves the stream position, seeks to the offset, reads the whole image with
 * TiffReader, restores the position and writes the tile's pixels to the sink.
 */
package com.aspose.email.internal.imagecodec;

import com.aspose.email.internal.codec.ImageData;
import com.aspose.email.internal.imaging.ByteStream;
import com.aspose.email.internal.imaging.ImageTiling;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.pixels.PixelSink;
import com.aspose.email.internal.pixels.TileProcessor;
import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.tiff.StrippedImageReader;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.internal.tiff2.TiffReader;

public class JpegTileDecoder extends StrippedImageReader
{
	private long jpegOffset;
	private TiffDataType[] tags;

	public JpegTileDecoder(TiffDataOptions source, int left, int top)
	{
		super(source, left, top);
	}

	public void loadTags(TiffDataType[] tags)
	{
		this.tags = tags;
		for (int t = 0; t < this.tags.length; t++)
		{
			switch (this.tags[t].getRawTag())
			{
				case 513: // jpeg offset
					// Only the first value of the tag is used.
					jpegOffset = Bits.cast(this.tags[t].getValue(), long[].class)[0];
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void decodeStrip(TiffStream input, IntRectangle rect, PixelSink output)
	{
		JpegTileHandler handler = new JpegTileHandler(input, output, jpegOffset);
		ImageTiling.process(rect.copy(), handler);
	}

	static class JpegTileHandler implements TileProcessor
	{
		private final PixelSink output;
		private final long offset;
		private final TiffStream source;
		public JpegTileHandler(TiffStream source, PixelSink output, long offset)
		{
			this.source = source;
			this.output = output;
			this.offset = offset;
		}

		@Override
		public void process(IntRectangle rect)
		{
			TiffReader reader = new TiffReader();
			long tempPos = source.getPosition();
			// Masking keeps the low 32 bits, so the offset is read as an unsigned 32-bit value.
			source.seek(offset & 0xffffffffL, 0);
			ImageData image = (ImageData) reader.read(new ByteStream(source.getInput()), null);
			// The full image is read again for every tile; restoring the position leaves the
			// stream where the caller had it.
			source.seek(tempPos);
			int[] data = image.getPixels(rect.copy());
			output.write(rect.copy(), data, new Point(rect.getX(), rect.getY()), new Point(rect.getRight(), rect.getBottom()));
		}
	}
}
