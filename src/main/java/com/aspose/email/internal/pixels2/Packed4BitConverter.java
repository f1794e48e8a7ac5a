/*
 * Writes a block of 4-bit data, two pixels per byte, back into an image. When the formats match, a
 * region starting on an even column is copied byte by byte by packNibbles. A region starting on an
 * odd column is written one sample at a time through a NibbleStream. When the formats differ, the
 * inherited conversion path maps each value through palette16.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.NibbleStream;
import com.aspose.email.internal.bitstream.TileWalker;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.pixeldata.ColorTables;
import com.aspose.email.internal.options.DecodeOptions;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class Packed4BitConverter extends AbstractRasterConverter {

	public Packed4BitConverter(Bitmap image, DecodeParams params, DecodeOptions pixels) {
		super(image, params, pixels);
	}

	@Override
	protected void writeToRaster() {
		byte[] bytes = readBytes();
		// An even left column falls on a byte boundary in the image, so tile bytes line up with
		// image bytes. An odd start would split every byte between two pixels.
		if (left % 2 == 0 ) {
			packNibbles(bytes);
		}
		else {
			final WritableRaster raster = getRaster();
			ByteStream tile = createPixelReader(bytes);
			new TileWalker(left, top, width, height, tile)
			.walk(new TileWalker.TileVisitor() {
				@Override
				public void visit(int tileSample, int pixel, int x, int y, ByteStream tile) {
					int k = tile.readByte();
					raster.setSample(x, y, 0, k);
				}
			});
		}
	}

	private void packNibbles(byte[] buffer) {
		final byte[] imageBuffer = ((DataBufferByte) getDataBuffer()).getData();
		// Rows are rounded up to whole bytes. For example, a 7-pixel image row takes ceil(3.5) = 4
		// bytes.
		final int imageByteSc = (int) Math.ceil(getImage().getWidth()/2.0f);
		final int tileByteSc = (int)Math.ceil(width/2.0f);
		final boolean odd = width % 2 != 0;
		// packNibbles runs only for an even left edge. So an odd-width region that reaches the
		// right edge implies an odd image width, and the low nibble of its last byte is row
		// padding that can be overwritten.
		final boolean end = (left + width)>= getImage().getWidth();
		final int rowStart = left/2 + top*imageByteSc;
		int tilePtr = 0;
		for (int h0 = 0, ptr=rowStart; h0 < height; h0++, ptr += imageByteSc) {
			// For an odd width that stops before the edge, only the high nibble of the last byte
			// comes from the tile. The old high nibble is cleared and the new one ORed in, so the
			// neighbour's low nibble survives.
			if (odd && !end) {
				System.arraycopy(buffer, tilePtr, imageBuffer, ptr, tileByteSc - 1);
				final int last = ptr + tileByteSc - 1;
				imageBuffer[last] = (byte) ((imageBuffer[last] & 0x0F) | (buffer[tilePtr+tileByteSc-1] & 0xF0));
			}
			else
				System.arraycopy(buffer, tilePtr, imageBuffer, ptr, tileByteSc);				
			// The tile advances by its rounded-up row bytes plus rowPadding. The image advances by
			// its own row length.
			tilePtr += rowPadding + tileByteSc;
		}
	}

	@Override
	protected ByteStream createPixelReader(byte[] bytes) {
		return new NibbleStream(width, rowPadding, bytes);
	}

	@Override
	protected int mapSample(int k) {
		// k indexes palette16 without masking, so it must already be a single nibble value.
		return ColorTables.palette16[k];
	}
}
