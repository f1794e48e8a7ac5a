/*
 * Decodes a TIFF image whose strips each hold a complete embedded page. For every requested tile,
 * the handler walks all strip offsets and reads each page with the tag's fill order and any global
 * entries and records. Pages are stacked vertically by summing their heights, and only the part
 * overlapping the tile is rendered. Rendering goes through OffsetSink, which shifts the output
 * back into image coordinates. The stream position is restored after the walk.
 */
package com.aspose.email.internal.imagecodec;

import com.aspose.email.internal.codec.StreamSource;
import com.aspose.email.internal.codec.TiffEntry;
import com.aspose.email.internal.codec.TiffRecord;
import com.aspose.email.internal.imaging.ByteStream;
import com.aspose.email.internal.imaging.ImageTiling;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.TagValues;
import com.aspose.email.internal.loading.TiffOptions;
import com.aspose.email.internal.cx.EventHost;
import com.aspose.email.internal.pixels.PixelSink;
import com.aspose.email.internal.pixels.TileProcessor;
import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.tiff.StrippedImageReader;
import com.aspose.email.internal.tiff2.TiffPage;
import com.aspose.email.internal.tiff2.TiffReader;
import com.aspose.email.system.io.MemoryStream;

public class MultiImageDecoder extends StrippedImageReader
{
	private byte[] embeddedData;
	public MultiImageDecoder(TiffDataOptions source, int left, int top)
	{
		super(source, left, top);
	}

	public void setEmbeddedData(byte[] data)
	{
		embeddedData = data;
	}

	@Override
	public void decodeStrip(TiffStream input, IntRectangle rect, PixelSink output)
	{
		ImageTileHandler handler = new ImageTileHandler(this, input, output, embeddedData);
		ImageTiling.process(rect.copy(), handler);
	}

	private static class ImageTileHandler implements TileProcessor
	{
		private final PixelSink output;
		private final TiffStream source;
		private final long[] stripOffsets;
		private final byte[] globals;
		private final int mode;
		public ImageTileHandler(MultiImageDecoder owner, TiffStream source, PixelSink sink, byte[] globals)
		{
			this.source = source;
			this.output = sink;
			this.globals = globals;
			stripOffsets = owner.getTags().getStripOffsets();
			mode = owner.getTags().getFillOrder();
		}

		@Override
		public void process(IntRectangle rect)
		{
			long baseOffset = source.getPosition();
			// tileShift is the image row where the current page begins.
			int tileShift = 0;
			for (int strip = 0; strip < stripOffsets.length; strip++)
			{
				source.seek(stripOffsets[strip]);
				TiffOptions options = new TiffOptions();
				options.setFillOrder(TagValues.toFillOrder(mode));
				if (globals != null)
				{
					// The globals are parsed twice per strip, once for entries and once for
					// records.
					TiffEntry[] entries = EventHost.readEntries(new StreamSource(new MemoryStream(globals)));
					TiffRecord[] records = EventHost.readRecords(new StreamSource(new MemoryStream(globals)));
					options.setEntries(entries);
					options.setRecords(records);
				}
				ByteStream slice = new ByteStream(source.getInput());
				try
				{
					TiffPage page = TiffReader.readPage(slice, options);
					// Example: with two 64-row pages and a tile covering rows 100 to 150, the
					// first page (rows 0 to 64) is skipped. The second page (rows 64 to 128)
					// renders rows 100 to 128, which are local rows 36 to 64.
					IntRectangle tileRect = new IntRectangle(0, tileShift, page.getWidth(), page.getHeight());
					OffsetSink offsetSink = new OffsetSink(new Point(0, tileShift), output);
					if (tileRect.intersects(rect.copy()))
					{
						IntRectangle tileRenderRect = IntRectangle.intersect(tileRect.copy(), rect.copy()).copy();
						IntRectangle localRenderRect = new IntRectangle(tileRenderRect.getX(), tileRenderRect.getLocation().getY() - tileShift, tileRenderRect.getWidth(), tileRenderRect.getHeight());
						page.getImage().render(localRenderRect.copy(), offsetSink);
					}
					tileShift += page.getHeight();
				}
				finally
				{
					if (slice != null)
					{
						slice.dispose();
					}
				}
			}
			source.seek(baseOffset);
		}

		private static class OffsetSink implements PixelSink
		{
			private final Point origin = new Point();
			private final PixelSink sink;
			public OffsetSink(Point origin, PixelSink sink)
			{
				// The origin is copied, so later changes to the caller's point do not move the
				// output.
				origin.copyTo(this.origin);
				this.sink = sink;
			}

			@Override
			public void write(IntRectangle src, int[] data, Point source, Point destination)
			{
				// Shifts the rectangle and both points in place by origin, turning page
				// coordinates into image coordinates.
				src.offsetByPoint(origin.copy());
				source.add(origin.copy());
				destination.add(origin.copy());
				sink.write(src.copy(), data, source.copy(), destination.copy());
			}
		}
	}
}
