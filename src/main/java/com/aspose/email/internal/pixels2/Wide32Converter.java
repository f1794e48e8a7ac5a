/*
 * Widens a packed 32-bit pixel into four 16-bit fields. writePixel writes the lowest three bytes
 * through toTwoBytes. It then encodes the top byte separately as a value scaled by 32 and split
 * into two bytes. Everything else comes from Rgba64Converter.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;

public class Wide32Converter extends Rgba64Converter {
		
	public Wide32Converter(Bitmap bitmap, DecodeParams decodeParams)
    {
        super(bitmap, decodeParams);
    }
	
	@Override
	protected void writePixel(int value, ByteStream bufferStream) {
        byte r = (byte)((value >> 24) & 255);
        byte g = (byte)((value >> 16) & 255);
        byte b = (byte)((value >> 8) & 255);
        byte a = (byte)(value & 255);


        writeTwoBytes(bufferStream,a);
        writeTwoBytes(bufferStream,b);
        writeTwoBytes(bufferStream,g);

        // the top byte, scaled by 32, written as low and high byte
        int aValue = (r & 255) << 5;

        // For example, top byte 1 gives 32, written as 32 then 0, and top byte 255 gives 8160,
        // written as 0 then 32.
        byte l = (byte)(aValue % 255);
        byte h = (byte)((aValue / 255) & 255);

        bufferStream.writeByte(l);
        bufferStream.writeByte(h);
	}

	private void writeTwoBytes(ByteStream bufferStream, byte b) {
		for (byte b1 : toTwoBytes(b))
        {
            bufferStream.writeByte(b1);
        }
	}

}
