/*
 * Writes 48-bit pixels as three 16-bit channels in blue, green, red order, each low byte first.
 * The visitor from throwInvalidFormat reads three samples per pixel in red, green, blue order and
 * writes them directly. writePixel instead takes a packed 24-bit value and widens each 8-bit
 * channel with toTwoBytes.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterWalker.PixelVisitor;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;

public class Rgb48Converter extends AbstractWideConverter {

	public Rgb48Converter(Bitmap bitmap, DecodeParams decodeParams)
    {
        super(bitmap, decodeParams);
    }

	@Override
	protected PixelVisitor throwInvalidFormat() {
		return (cursor, bufferStream) ->
        {
            int r = cursor.readSample();
            int g = cursor.readSample();
            int b = cursor.readSample();

            // Only the low 16 bits of each sample reach the stream; for example r=0x1234 is
            // written as 34 then 12.
            bufferStream.writeByte((byte)(b & 255));
            bufferStream.writeByte((byte)((b >> 8) & 255));
            bufferStream.writeByte((byte)(g & 255));
            bufferStream.writeByte((byte)((g >> 8) & 255));
            bufferStream.writeByte((byte)(r & 255));
            bufferStream.writeByte((byte)((r >> 8) & 255));
        };
	}

	@Override
	protected void writePixel(int value, ByteStream bufferStream) {
		byte r = (byte)((value >> 16) & 255);
        byte g = (byte)((value >> 8) & 255);
        byte b = (byte)(value & 255);

        // The channel order matches the visitor path: blue, then green, then red.
        for (byte b1 : toTwoBytes(b))
        {
            bufferStream.writeByte(b1);
        }

        for (byte g1 : toTwoBytes(g))
        {
            bufferStream.writeByte(g1);
        }

        for (byte r1 : toTwoBytes(r))
        {
            bufferStream.writeByte(r1);
        }
	}

}
