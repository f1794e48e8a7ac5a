package com.aspose.email;

import com.aspose.email.system.BitConverter;

/** An entry of the block B-tree (BBTENTRY): where a block is, its size and its reference count. */
class PageHeader implements TreeEntry
{
    private ContextToken location;
    private int size;
    private int refCount;

    PageHeader(ContextToken location, int size, int refCount)
    {
        this.location = location;
        // Size and count are 16-bit fields, and masking keeps them unsigned (0 to 65535).
        this.size = size & 0xFFFF;
        this.refCount = refCount & 0xFFFF;
    }

    /** Unicode (formatType 0): bid 8, ib 8, cb 2, cRef 2, padding 4; ANSI: bid 4, ib 4, cb 2, cRef 2. */
    PageHeader(byte[] body, int formatType)
    {
        if (formatType == 0)
        {
            // Unicode layout: the 64-bit block id at 0, the offset at 8, cb at 16 and cRef at 18.
            location = new ContextToken(BitConverter.toInt64(body, 0), BitConverter.toInt64(body, 8), formatType);
            size = BitConverter.toUInt16(body, 16) & 0xFFFF;
            refCount = BitConverter.toUInt16(body, 18) & 0xFFFF;
        }
        else
        {
            // ANSI layout: the 32-bit block id at 0, the offset at 4, cb at 8 and cRef at 10.
            location = new ContextToken(BitConverter.toUInt32(body, 0), BitConverter.toUInt32(body, 4), formatType);
            size = BitConverter.toUInt16(body, 8) & 0xFFFF;
            refCount = BitConverter.toUInt16(body, 10) & 0xFFFF;
        }
    }

    public int getEntryType()
    {
        return 2;
    }

    /** The block id. */
    public long getKey()
    {
        return location.getEntry().getRawValue();
    }

    public void setKey(long key)
    {
        location = new ContextToken(key, location.getOffset(), 0);
    }

    ContextToken getLocation()
    {
        return location;
    }

    ContextToken getToken()
    {
        return location;
    }

    long getOffset()
    {
        return location.getOffset();
    }

    /** The size of the block data (without trailer and padding). */
    int getSize()
    {
        return size;
    }

    int getRefCount()
    {
        return refCount;
    }

    void setRefCount(int value)
    {
        refCount = value & 0xFFFF;
    }

    /** The reference count, as the flags word of the entry. */
    int getFlags()
    {
        return refCount;
    }

    public TreeEntry copy()
    {
        // The copy shares the location token with this entry; only size and count are copied as
        // values.
        return new PageHeader(location, size, refCount);
    }
}
