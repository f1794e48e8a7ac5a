package com.aspose.email;

import com.aspose.email.system.BitConverter;

/** An entry of an intermediate B-tree page (BTENTRY): the first key of a child page and its location. */
class BranchRecord implements TreeEntry
{
    private long startKey;
    private ContextToken childRef;

    BranchRecord(long startKey, ContextToken childRef)
    {
        this.startKey = startKey;
        this.childRef = childRef;
    }

    /** Unicode (formatType 0): key 8, bid 8, ib 8; ANSI: key 4, bid 4, ib 4. */
    BranchRecord(byte[] body, int formatType)
    {
        // Unicode entries take 24 bytes and ANSI entries 12. In an ANSI entry the key is bytes
        // 0-3, the bid bytes 4-7 and the ib bytes 8-11.
        if (formatType == 0)
        {
            startKey = BitConverter.toInt64(body, 0);
            childRef = new ContextToken(BitConverter.toInt64(body, 8), BitConverter.toInt64(body, 16), formatType);
        }
        else
        {
            startKey = BitConverter.toUInt32(body, 0);
            childRef = new ContextToken(BitConverter.toUInt32(body, 4), BitConverter.toUInt32(body, 8), formatType);
        }
    }

    public int getEntryType()
    {
        return 0;
    }

    public long getKey()
    {
        return startKey;
    }

    public void setKey(long key)
    {
        startKey = key;
    }

    long getStartKey()
    {
        return startKey;
    }

    ContextToken getChildRef()
    {
        return childRef;
    }

    void setChildRef(ContextToken value)
    {
        childRef = value;
    }

    public TreeEntry copy()
    {
        // The copy shares the same childRef object with this record.
        return new BranchRecord(startKey, childRef);
    }
}
