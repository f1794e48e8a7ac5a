package com.aspose.email;

/**
 * A column of a table context (TCOLDESC, MS-PST 2.3.4.2): the property tag, the offset and size
 * of its value in a row, and the index of its bit in the row's cell existence bitmap.
 */
class TableIndexEntry
{
    private final long tag;
    private final int offset;
    private final byte size;
    private final byte bitIndex;

    TableIndexEntry(long tag, int offset, byte size, byte bitIndex)
    {
        this.tag = tag & 0xFFFFFFFFL;
        this.offset = offset & 0xFFFF;
        this.size = size;
        this.bitIndex = bitIndex;
    }

    /** From the 8 packed bytes of a TCOLDESC: tag 4, ibData 2, cbData 1, iBit 1 (little-endian). */
    TableIndexEntry(long packed)
    {
        this(packed & 0xFFFFFFFFL, (int) ((packed >>> 32) & 0xFFFF), (byte) (packed >>> 48), (byte) (packed >>> 56));
    }

    long getTag()
    {
        return tag;
    }

    /** The property tag of the column, as the id of the records read from it. */
    long getIndex()
    {
        return tag;
    }

    /** The property type of the column. */
    int getType()
    {
        return (int) (tag & 0xFFFF);
    }

    int getOffset()
    {
        return offset;
    }

    byte getSize()
    {
        return size;
    }

    byte getBitIndex()
    {
        return bitIndex;
    }

    /** The 8 packed bytes of the TCOLDESC. */
    long toPacked()
    {
        return tag | ((long) offset << 32) | ((long) (size & 0xFF) << 48) | ((long) (bitIndex & 0xFF) << 56);
    }
}
