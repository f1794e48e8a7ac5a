/*
 * Base for write converters that move tile bytes into the raster through a RasterBufferCursor.
 * RasterWalker walks the locked region and passes the cursor and the tile stream to a visitor.
 * Subclasses supply that visitor under either of two method names.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterBufferCursor;
import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;

public abstract class AbstractWordConverter extends AbstractRasterConverter {

	protected AbstractWordConverter(Bitmap image, DecodeParams params, DecodeOptions pixels) {
		super(image, params, pixels);
	}

	@Override
	protected void writeToRaster() {
		// The cursor is bounded to exactly the locked region. The tile reader is built over the
		// caller's byte block, and the walker receives both so the visitor can move data from one
		// to the other.
		final RasterBufferCursor buffer = new RasterBufferCursor(left, top, width, height, getImage());
		final ByteStream tile = createPixelReader(readBytes());
		new RasterWalker(left, top, width, height, buffer, tile)
			.walk(createWriteVisitor());
		
	}

	/** The visitor that writes one pixel; subclasses override this or needsConversion. */
	protected RasterWalker.PixelVisitor createWriteVisitor() {
		return needsConversion();
	}

	/** The visitor that writes one pixel, under the name the decoders override. */
	protected RasterWalker.PixelVisitor needsConversion() {
		return createWriteVisitor();
	}

	@Override
	protected int mapSample(int k) {
		// Identity: these converters store the tile's values as they are, with no color mapping.
		return k;
	}
	
	
}
