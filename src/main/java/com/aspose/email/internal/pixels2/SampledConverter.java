package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterBufferCursor;
import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;

/**
 * Read converter that walks the raster one sample at a time, for formats whose packed copy is not
 * byte-aligned.
 */
public abstract class SampledConverter extends AbstractImageConverter {

	protected SampledConverter(Bitmap image, DecodeParams params) {
		super(image, params);
	}

	@Override
	protected void packPixels(byte[] pixels) {
		// The cursor and the tile stream advance together over the same region.
		final  RasterBufferCursor buffer = new RasterBufferCursor(left, top, width, height, getImage());
		final ByteStream tile = createPixelReader(pixels);
		new RasterWalker(left, top, width, height, buffer, tile)
			.walk(createReadVisitor());
		
	}

	/** The visitor that reads one pixel; subclasses override this or throwInvalidFormat. */
	protected RasterWalker.PixelVisitor createReadVisitor() {
		return throwInvalidFormat();
	}

	/** The visitor that reads one pixel, under the name some converters override. */
	protected RasterWalker.PixelVisitor throwInvalidFormat() {
		return createReadVisitor();
	}

}
