/*
 * Base for read converters that widen 8-bit samples to two bytes through ColorMath.scaleTo16Bit.
 * mapSample is left as the identity.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.colormath.ColorMath;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;

public abstract class AbstractWideConverter extends SampledConverter {

	protected AbstractWideConverter(Bitmap image, DecodeParams params) {
		super(image, params);
	}

	protected byte[] toTwoBytes(byte s) {
		final byte[] res = new byte[2];
		int sample = ColorMath.scaleTo16Bit(s);
		// Both branches store the low byte first. The high byte is set only when the scaled sample
		// exceeds 0xFF; otherwise it is zero.
		if (sample > 0xFF) {
			res[0] = (byte) (sample &0xFF);
			res[1] = (byte) ((sample >> 8)&0xFF);
		}
		else {
			res[0] = (byte) (sample & 0xFF);
			res[1] = 0;
		}
		return res;
	}
	@Override
	protected int mapSample(int k) {
		return k;
	}
}
