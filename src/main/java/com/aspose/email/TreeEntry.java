package com.aspose.email;

/** An entry of a page of the node or block B-tree of a PST file, ordered by its key. */
interface TreeEntry
{
    /** 0 branch entry (BTENTRY), 1 node entry (NBTENTRY), 2 block entry (BBTENTRY). */
    int getEntryType();

    long getKey();

    /**
     * Pages are ordered by key, so a new key can change where the entry belongs in its page.
     */
    void setKey(long key);

    TreeEntry copy();
}
