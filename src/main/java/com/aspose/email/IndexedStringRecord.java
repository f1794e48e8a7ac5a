/*
 * Record whose constructor decodes a single string from the bytes after BlockBase has read them.
 */
package com.aspose.email;

class IndexedStringRecord extends BlockBase
{
    public IndexedStringRecord()
    {
    }

    public IndexedStringRecord(byte[] bytes, int[] offset, int[] length)
    {
        super(bytes, offset, length);
        int off = offset[0];
        int len = length[0];
        // The string is read getSize() bytes before the current offset, and both offset and length
        // are put back, so decoding never moves the caller's position.
        offset[0] -= getSize();
        length[0] += getSize();
        value = BinaryDecoder.decodeString(bytes, offset);
        offset[0] = off;
        length[0] = len;
    }


    private String value;
}
