/*
 * Widens a packed 32-bit pixel into four 16-bit fields through a lookup table. Each of the lowest
 * three bytes is paired with the top byte to index ColorMath's alpha table, and the result is
 * written high byte first. The top byte itself is scaled by 32 and split, as in Wide32Converter.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.colormath.ColorMath;
import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;

public class Wide32PaletteConverter extends Rgba64Converter {
	
	public Wide32PaletteConverter(Bitmap bitmap, DecodeParams decodeParams)
    {
        super(bitmap, decodeParams);
    }
	
	@Override
	protected void writePixel(int value, ByteStream bufferStream) {
        int r = (value >> 24) & 255;
        int g = (value >> 16) & 255;
        int b = (value >> 8) & 255;
        int a = value & 255;

        // Arguments go in as (channel, top byte); for example, channel 0x40 with top byte 0x80
        // looks up index 0x4080.
        writeIndexed(bufferStream, a, r);
        writeIndexed(bufferStream, b, r);
        writeIndexed(bufferStream, g, r);

		// Top byte 2 gives 64, which is written as 64 then 0.
		int aValue = ((r) & 255) << 5;
		byte l = (byte) (aValue % 255);
		byte h = (byte) ((aValue / 255) & 255);
		bufferStream.writeByte(l);
		bufferStream.writeByte(h);
	}

	// Looks up the 16-bit value for a channel paired with the top byte and writes it high byte first.
	private void writeIndexed(ByteStream bufferStream, int r, int a) {
		int b = ColorMath.getAlphaTable()[((r << 8) | a) & 0xFFFF];
        bufferStream.writeByte((byte)((b >> 8) & 0xFF));
        bufferStream.writeByte((byte)(b & 0xFF));
	}

}
