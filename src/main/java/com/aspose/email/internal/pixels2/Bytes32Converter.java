/*
 * Turns packed 32-bit samples into four output bytes per pixel. The visitor returned by
 * throwInvalidFormat reads one sample from the cursor and hands it to writePixel. writePixel
 * splits the int into four bytes and writes them lowest byte first. mapSample passes samples
 * through unchanged.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterWalker.PixelVisitor;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;

public class Bytes32Converter extends SampledConverter {

	public Bytes32Converter(Bitmap bitmap, DecodeParams decodeParams)
    {
        super(bitmap, decodeParams);
    }

	@Override
	protected PixelVisitor throwInvalidFormat() {
		return (cursor, bufferStream) ->
        {
            int value = cursor.readSample();
            writePixel(value, bufferStream);
        };
	}

	@Override
	protected void writePixel(int value, ByteStream bufferStream) { 
		// For example, value 0x11223344 gives r=0x11, g=0x22, b=0x33 and a=0x44, which are written
		// as 44 33 22 11.
		byte r = (byte)((value >> 24) & 255);
        byte g = (byte)((value >> 16) & 255);
        byte b = (byte)((value >> 8) & 255);
        byte a = (byte)(value & 255);

        bufferStream.writeByte(a);
        bufferStream.writeByte(b);
        bufferStream.writeByte(g);
        bufferStream.writeByte(r);
	}

	@Override
	protected int mapSample(int value) {
		return value;
	}

}
