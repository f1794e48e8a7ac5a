package com.aspose.email;

/** The reference (HNID) to a variable-size value of a table row: a heap id, or a subnode id for large values. */
class BlockRef
{
    private final long id;

    BlockRef(long id)
    {
        // Only the low 32 bits are kept, unsigned; for example -1 becomes 4294967295.
        this.id = id & 0xFFFFFFFFL;
    }

    long getId()
    {
        return id;
    }

    /** The reference as a node id: type 0 for a heap id, else the node type of a subnode. */
    DirectoryEntry getEntry()
    {
        return new DirectoryEntry(id);
    }
}
