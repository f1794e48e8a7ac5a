/*
 * Base for write converters whose pixels are each a single 16-bit sample. The visitor takes two
 * tile bytes per pixel and stores their combination as one raster sample. The same readSample also
 * feeds the per-pixel conversion path inherited from AbstractRasterConverter.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterBufferCursor;
import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;

/**
 * Writes 16-bit little-endian samples straight into the raster.
 */
abstract class AbstractSixteenBitConverter extends AbstractWordConverter {

	protected AbstractSixteenBitConverter(Bitmap image, DecodeParams params, DecodeOptions pixels) {
		super(image, params, pixels);
	}

	@Override
	protected RasterWalker.PixelVisitor createWriteVisitor() {
		return new RasterWalker.PixelVisitor() {
			@Override
			public void visit(RasterBufferCursor buffer, ByteStream tile) {
				buffer.writeSample(readSample(tile));
			}
		};
	}

	@Override
	protected int readSample(ByteStream tile) {
		// b0 keeps its sign here but is masked when combined. As a result, the bytes 0xFF, 0x01
		// give 0x01FF rather than a negative number.
		final byte b0 = tile.readByte();
		final int b1 = tile.readByte() & 0xFF;
		return (b1 << 8) | (b0 & 0xFF);
	}

}
