/*
 * Reads and writes single-bit samples packed most significant bit first, tracking the bit within
 * the current byte; skipRow moves past any partly used byte and then the row padding.
 */
package com.aspose.email.internal.bitstream;

public class BitStream extends ByteStream {

    private int bitIndex = 7;

    public BitStream(int width, int skip, byte[] data) {
        super(width, skip, data);
    }

    @Override
    public void writeByte(byte sample) {
        // ORs the sample into place, so the target bit must start clear and the sample must be 0
        // or 1.
        data[position] |= (sample << bitIndex);
        --bitIndex;
        if (bitIndex == -1){
            bitIndex = 7;
            ++position;
        }
    }

    @Override
    public byte readByte(){
        // The shift is applied before the mask, so sign extension of the byte cannot leak in and
        // the result is always 0 or 1.
        byte value = (byte)(data[position] >> bitIndex & 1);
        --bitIndex;
        if (bitIndex == -1){
            bitIndex = 7;
            ++position;
        }
        return value;
    }

    @Override
    public void skipRow() {
        bitIndex = 7;
        if (width % 8 == 0) {
            position += skip;
        } else {
            // Width 10, skip 2: ten bits leave position one byte further on at bit 5, so adding 3
            // lands on the next row's first byte.
            position += skip + 1;
        }
    }
}
