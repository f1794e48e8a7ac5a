package com.aspose.email;

/** An entry of the central directory of an OLM (zip) archive: its name, kind, and where its data is. */
class CentralDirectoryEntry extends NameIndexPair
{
    private final long offset;
    private final long size;

    /** kind: the entry type of the archive reader (0 for a message entry). */
    CentralDirectoryEntry(String name, int kind, long offset, long size)
    {
        // The offset and size are stored as given, without any check.
        super(name, kind);
        this.offset = offset;
        this.size = size;
    }

    /** The offset of the entry's local header in the archive. */
    long getOffset()
    {
        return offset;
    }

    /** The uncompressed size of the entry. */
    long getSize()
    {
        return size;
    }
}
