/*
 * Base for read converters that emit two bytes per pixel, low byte first. Each subclass chooses
 * its value through mapSample.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterBufferCursor;
import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;

public abstract class AbstractShortConverter extends SampledConverter {

	protected AbstractShortConverter(Bitmap image, DecodeParams params) {
		super(image, params);
	}


	@Override
	protected RasterWalker.PixelVisitor createReadVisitor() {
		return new RasterWalker.PixelVisitor() {
			@Override
			public void visit(RasterBufferCursor buffer, ByteStream tile) {
				// The raster sample is narrowed to a short, so values above 0x7FFF become
				// negative. writePixel masks each byte separately, so the two bytes written are
				// the same either way.
				int k = (short) buffer.readSample();
				writePixel(k, tile);
			}
		};
	}

	@Override
	protected void writePixel(int k, ByteStream tile) {
		// For example, 0x1234 writes 0x34 and then 0x12.
		tile.writeByte((byte) ((k >> 0)& 0xFF));
		tile.writeByte((byte) ((k >> 8)& 0xFF));
	}

	@Override
	abstract protected int mapSample(int sample);

}
