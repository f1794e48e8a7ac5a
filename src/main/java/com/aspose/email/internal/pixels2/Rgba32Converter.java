/*
 * Write converter for eight-byte pixels made of four 16-bit little-endian components. When the
 * formats differ, readSample reduces each pixel to 8-bit components before mapSample sees it.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.colormath.ColorMath;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;

public class Rgba32Converter extends AbstractPackedConverter {

	public Rgba32Converter(Bitmap image, DecodeParams params, DecodeOptions pixels) {
		super(image, params, pixels);
	}

	@Override
	protected int readSample(ByteStream data) {
		int r = data.readByte() & 0xFF;
		int rl = data.readByte() & 0xFF;
		int g = data.readByte() & 0xFF;
		int gl = data.readByte() & 0xFF;
		int b = data.readByte() & 0xFF;
		int bl = data.readByte() & 0xFF;
		int a = data.readByte() & 0xFF;
		int al =  data.readByte() & 0xFF;
		// Each color component is rebuilt low byte first and cut to 8 bits by
		// ColorMath.scaleTo8Bit. Alpha goes through scaleAlpha instead.
		r = ColorMath.scaleTo8Bit(((rl << 8) | r)) & 0xFF;
		g = ColorMath.scaleTo8Bit(((gl << 8) | g)) & 0xFF;
		b = ColorMath.scaleTo8Bit(((bl << 8) | b)) & 0xFF;
		a = scaleAlpha(a, al);
		// The result places red in the low byte and blue at bits 16 to 23, with alpha in the top
		// byte.
		return (a << 24) | (b << 16) | (g << 8) | r;
	}
}
