package com.aspose.email;

/** Name, kind and size of an entry of a compound file directory. */
class DirectoryEntryInfo
{
    // 1 storage, 2 stream (compound file object types)
    int entryType;
    String name;
    long size;

    /**
     * A field-by-field copy; the name string is shared, which strings being immutable allows.
     */
    DirectoryEntryInfo copy()
    {
        DirectoryEntryInfo c = new DirectoryEntryInfo();
        copyTo(c);
        return c;
    }

    void copyTo(DirectoryEntryInfo target)
    {
        target.entryType = entryType;
        target.name = name;
        target.size = size;
    }
}
