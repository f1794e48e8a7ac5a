/*
 * Base for write converters whose pixels are eight bytes: four 16-bit components, each stored low
 * byte first. The write visitor reads the components from the tile in R, G, B, A order and stores
 * them into the raster as B, G, R, A. scaleAlpha is shared by subclasses that reduce pixels to
 * 8-bit components.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterBufferCursor;
import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.colormath.ColorMath;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;

public abstract class AbstractPackedConverter extends AbstractWordConverter {

	protected AbstractPackedConverter(Bitmap image, DecodeParams params, DecodeOptions pixels) {
		super(image, params, pixels);
	}

	@Override
	protected RasterWalker.PixelVisitor createWriteVisitor() {
		return new RasterWalker.PixelVisitor() {
			@Override
			public void visit(RasterBufferCursor buffer, ByteStream tile) {
				int r = tile.readByte() & 0xFF;
				int rl = tile.readByte() & 0xFF;
				int g = tile.readByte() & 0xFF;
				int gl = tile.readByte() & 0xFF;
				int b = tile.readByte() & 0xFF;
				int bl = tile.readByte() & 0xFF;
				int a = tile.readByte() & 0xFF;
				int al = tile.readByte() & 0xFF;
				// Each component is rebuilt low byte first, so the tile bytes 0x34, 0x12 give
				// 0x1234.
				r = (rl << 8) | r;
				g = (gl << 8) | g;
				b = (bl << 8) | b;
				a = (al << 8) | a;
				buffer.writeSample(b);
				buffer.writeSample(g);
				buffer.writeSample(r);
				buffer.writeSample(a);
			}
		};
	}
	

	/**
	 * The alpha value is computed as ah * 255 + al. If shifting it right by five leaves at most
	 * 255, that shifted value is used; larger values go through ColorMath.scaleTo8Bit. For
	 * example, ah 1 and al 0 give 255, and 255 >> 5 is 7.
	 */
	protected int scaleAlpha(int al, int ah) {
		final int alpha = (ah * 255 + al);
		int a;
		if ((alpha >> 5) > 255)
			a = ColorMath.scaleTo8Bit(alpha) & 0xFF;
		else
			a = (alpha >> 5) & 0xFF;
		return a;
	}

}
