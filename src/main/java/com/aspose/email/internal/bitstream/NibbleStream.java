/*
 * Reads and writes four-bit samples two per byte, high nibble first, toggling which half is
 * current after each sample; skipRow finishes a half-used byte before skipping padding.
 */
package com.aspose.email.internal.bitstream;

public class NibbleStream extends ByteStream {

    private boolean highNibble = true;

    public NibbleStream(int width, int skip, byte[] data) {
        super(width, skip, data);
    }

    @Override
    public void writeByte(byte sample) {
        if (highNibble){
            // Assigning rather than ORing clears the low nibble, so the following low-nibble write
            // can OR into it.
            data[position] = (byte)((sample & 0x0F) << 4);
        } else {
            data[position] |= (sample & 0x0F);
            ++position;
        }
        highNibble = !highNibble;
    }

    @Override
    public byte readByte(){
        byte value = data[position];
        if (highNibble){
            // Masking after the shift drops the sign bits a negative byte would bring in.
            value = (byte)(value >> 4 & 0x0F);
        } else {
            value &= 0x0F;
            ++position;
        }
        highNibble = !highNibble;
        return value;
    }

    @Override
    public void skipRow(){
        // An odd width ends the row in a high nibble: width 3 advances one byte and leaves
        // highNibble false, so skip + 1 is added.
        if (!highNibble){
            position += (skip + 1);
        } else {
            position += skip;
        }
        highNibble = true;
    }
}
