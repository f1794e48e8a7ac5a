/*
 * Sequential cursor over a byte array with one byte per sample; skipRow steps over skip padding
 * bytes after each row, and subclasses reuse width, skip and position to pack several samples per
 * byte.
 */
package com.aspose.email.internal.bitstream;

public class ByteStream {

    protected int width;
    protected int skip;
    protected byte[] data;
    protected int position;

    public ByteStream(int width, int skip, byte[] data) {
        this.width = width;
        this.skip = skip;
        this.data = data;
    }

    public void writeByte(byte sample) {
        data[position++] = sample;
    }

    public byte readByte(){
        return data[position++];
    }

    public void skipRow() {
        position += skip;
    }
}
