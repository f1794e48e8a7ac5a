package com.aspose.email;

/** CNAME resource record (type 5): the canonical name of an alias. */
class FifthRecord extends BlockBase
{
    private String canonicalName;

    FifthRecord()
    {
    }

    FifthRecord(byte[] buffer, int[] offset, int[] remaining)
    {
        super(buffer, offset, remaining);
        // readName moves offset by however many bytes it takes; the saved end and left are put
        // back so the caller continues right after the record.
        int end = offset[0];
        int left = remaining[0];
        // the record data are the getSize() bytes just read: step back to read them, then restore
        offset[0] -= getSize();
        remaining[0] += getSize();
        canonicalName = BinaryDecoder.readName(buffer, offset);
        offset[0] = end;
        remaining[0] = left;
    }

    String getCanonicalName()
    {
        return canonicalName;
    }
}
