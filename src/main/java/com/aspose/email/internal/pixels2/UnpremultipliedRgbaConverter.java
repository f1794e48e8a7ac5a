/*
 * Write converter for eight-byte pixels of four 16-bit little-endian components. When the formats
 * differ, it turns each pixel into 8-bit components divided by alpha. Each color component is
 * first passed, packed with the alpha, to ColorMath.unpremultiply. If that call throws
 * IllegalStateException, the component is instead scaled to 8 bits and divided by the 8-bit alpha
 * from scaleAlpha. Blue is handled first because its result also supplies the output alpha.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.colormath.ColorMath;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;

public class UnpremultipliedRgbaConverter extends AbstractPackedConverter {

	public UnpremultipliedRgbaConverter(Bitmap image, DecodeParams params, DecodeOptions pixels) {
		super(image, params, pixels);
	}

	@Override
	protected int readSample(ByteStream data) {
		int rl = data.readByte() & 0xFF;
		int rh = data.readByte() & 0xFF;
		int gl = data.readByte() & 0xFF;
		int gh = data.readByte() & 0xFF;
		int bl = data.readByte() & 0xFF;
		int bh = data.readByte() & 0xFF;
		int al = data.readByte() & 0xFF;
		int ah = data.readByte() & 0xFF;
		// This scaled alpha is used only by the fallback branches. When all three unpremultiply
		// calls succeed, the output alpha comes from blue's result.
		int a = scaleAlpha(al, ah);
		int outAlpha;
		int b;
		try {
			// The argument packs alpha high, alpha low, component high and component low into one
			// 32-bit word. Bits 8 to 15 of the result become the output alpha, and bits 0 to 7
			// become blue.
			int unpremultiplied = ColorMath.unpremultiply((long) (ah << 24 | al << 16 | bh << 8 | bl));
			outAlpha = unpremultiplied >> 8 & 0xFF;
			b = unpremultiplied & 0xFF;
		} catch (IllegalStateException e) {
			outAlpha = a;
			b = ColorMath.scaleTo8Bit(bh << 8 | bl) & 0xFF;
			// Fallback division example: b 64 with alpha 128 gives 64 * 255 / 128 = 127. A zero
			// alpha leaves the scaled component undivided.
			if (a != 0)
				b = b * 255 / a;
		}

		int g;
		try {
			g = ColorMath.unpremultiply((long) (ah << 24 | al << 16 | gh << 8 | gl)) & 0xFF;
		} catch (IllegalStateException e) {
			outAlpha = a;
			g = ColorMath.scaleTo8Bit(gh << 8 | gl) & 0xFF;
			if (a != 0)
				g = g * 255 / a;
		}

		int r;
		try {
			r = ColorMath.unpremultiply((long) (ah << 24 | al << 16 | rh << 8 | rl)) & 0xFF;
		} catch (IllegalStateException e) {
			outAlpha = a;
			r = ColorMath.scaleTo8Bit(rh << 8 | rl) & 0xFF;
			if (a != 0)
				r = r * 255 / a;
		}

		// The result uses the same layout as Rgba32Converter: red in the low byte, blue at bits 16
		// to 23 and alpha in the top byte.
		final int k = outAlpha << 24 | b << 16 | g << 8 | r;
		return k;
	}
}
