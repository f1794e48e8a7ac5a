/*
 * Record that reads three strings from the same data the BlockBase constructor parses.
 */
package com.aspose.email;

class TripleStringRecord extends BlockBase
{
    public TripleStringRecord()
    {
    }

    private String third;

    public TripleStringRecord(byte[] data, int[] offset, int[] size)
    {
        super(data, offset, size);
        int savedOffset = offset[0];
        int savedSize = size[0];
        // Steps offset back by getSize(), and size forward by the same amount, before reading the
        // three strings. The saved values are restored afterwards, so the caller's offset and size
        // reflect only the base constructor.
        offset[0] = offset[0] - super.getSize();
        size[0] = size[0] + super.getSize();
        first = BinaryDecoder.readString(data, offset);
        second = BinaryDecoder.readString(data, offset);
        third = BinaryDecoder.readString(data, offset);
        offset[0] = savedOffset;
        size[0] = savedSize;
    }

    private String second;

    private String first;
}
