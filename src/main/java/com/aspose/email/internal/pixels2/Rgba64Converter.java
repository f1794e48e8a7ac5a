/*
 * Base for read converters that copy four 16-bit raster samples per pixel into the output as eight
 * little-endian bytes.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterBufferCursor;
import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;

/**
 * Writes four 16-bit samples per pixel, the first three in reverse order.
 */
public abstract class Rgba64Converter extends AbstractWideConverter {
	
	protected Rgba64Converter(Bitmap image, DecodeParams params) {
		super(image, params);
	}

	@Override
	protected RasterWalker.PixelVisitor createReadVisitor() {
		return new RasterWalker.PixelVisitor() {
			@Override
			public void visit(RasterBufferCursor buffer, ByteStream tile) {
				// AbstractPackedConverter's visitor stores tile components in the raster as B, G,
				// R, A. Reading such a pixel and writing the first three back in reverse restores
				// the tile's R, G, B, A order.
				int r = buffer.readSample();
				int g = buffer.readSample();
				int b = buffer.readSample();
				int a = buffer.readSample();
				// Each sample goes out low byte first. For example, 0xABCD writes 0xCD and then
				// 0xAB.
				tile.writeByte((byte) ((b >> 0) & 0xFF));
				tile.writeByte((byte) ((b >> 8) & 0xFF));
				tile.writeByte((byte) ((g >> 0) & 0xFF));
				tile.writeByte((byte) ((g >> 8) & 0xFF));
				tile.writeByte((byte) ((r >> 0) & 0xFF));
				tile.writeByte((byte) ((r >> 8) & 0xFF));
				tile.writeByte((byte) ((a >> 0) & 0xFF));
				tile.writeByte((byte) ((a >> 8) & 0xFF));
			}
		};
	}

}
