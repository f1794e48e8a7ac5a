/*
 * A tree entry that pairs a key with a ContextToken, decoded from raw bytes in one of two layouts
 * chosen by kind, which is also passed to ContextToken as its preference.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class StreamEntry2 implements TreeEntry 
{
    private long key;

    private ContextToken ref;

    public StreamEntry2(byte[] data, int kind)
    {
        // Kind 0 reads three 8-byte fields at offsets 0, 8 and 16 (24 bytes). Any other kind reads
        // three 4-byte fields at offsets 0, 4 and 8 (12 bytes), masked with 0xFFFFFFFFL so they
        // are read as unsigned.
        if (kind == 0)
        {
            this.key = BitConverter.toUInt64(data, 0);
            ref = new ContextToken(BitConverter.toUInt64(data, 8), BitConverter.toInt64(data, 16), kind);
        }
        else
        {
            this.key = BitConverter.toUInt32(data, 0) & 0xFFFFFFFFL;
            ref = new ContextToken(BitConverter.toUInt32(data, 4), BitConverter.toUInt32(data, 8) & 0xFFFFFFFFL, kind);
        }
    }

    public StreamEntry2(long key, ContextToken value)
    {
        this.key = key;
        ref = value;
    }

    public ContextToken getRef()
    {
        return this.ref;
    }

    public void setRef(ContextToken value)
    {
        this.ref = value;
    }

    public long getKey()
    {
        return key;
    }

    @Override
    public int getEntryType()
    {
        return 0;
    }

    public long getSortKey()
    {
        return key;
    }

    @Override
    public void setKey(long value)
    {
        key = value;
    }

    @Override
    public TreeEntry copy()
    {
        // The copy has its own key but shares the same ContextToken instance.
        return new StreamEntry2(key, ref);
    }

}
