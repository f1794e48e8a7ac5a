package com.aspose.email;

/**
 * The ROOT structure of a PST header: end of file, last allocation map page, free space
 * and the locations of the node and block B-tree roots.
 */
class RootInfo
{
    private long fileEof;
    private long aMapLast;
    private long aMapFree;
    private long pMapFree;
    /**
     * Location of the node B-tree root page.
     */
    private ContextToken nodeTreeRef;
    private ContextToken blockTreeRef;
    /**
     * Only 0 means invalid; 1 and 2 both count as valid.
     */
    private int aMapValid;
    private long aMapFreeOffset;
    /**
     * The offsets are kept so that these fields can be rewritten in place in the file.
     */
    private long aMapValidOffset;

    /**
     * The file size that the header records.
     */
    long getFileEof()
    {
        return fileEof;
    }

    void setFileEof(long value)
    {
        fileEof = value;
    }

    long getAMapLast()
    {
        return aMapLast;
    }

    void setAMapLast(long value)
    {
        aMapLast = value;
    }

    long getAMapFree()
    {
        return aMapFree;
    }

    void setAMapFree(long value)
    {
        aMapFree = value;
    }

    long getPMapFree()
    {
        return pMapFree;
    }

    void setPMapFree(long value)
    {
        pMapFree = value;
    }

    ContextToken getNodeTreeRef()
    {
        return nodeTreeRef;
    }

    void setNodeTreeRef(ContextToken value)
    {
        nodeTreeRef = value;
    }

    /**
     * Location of the block B-tree root page.
     */
    ContextToken getBlockTreeRef()
    {
        return blockTreeRef;
    }

    void setBlockTreeRef(ContextToken value)
    {
        blockTreeRef = value;
    }

    /** 0 when the allocation maps are invalid, 1 or 2 when they are valid. */
    int getAMapValid()
    {
        return aMapValid;
    }

    void setAMapValid(int value)
    {
        aMapValid = value;
    }

    /** Where in the file the free-space field was read from. */
    long getAMapFreeOffset()
    {
        return aMapFreeOffset;
    }

    void setAMapFreeOffset(long value)
    {
        aMapFreeOffset = value;
    }

    /** Where in the file the allocation-map-valid flag was read from. */
    long getAMapValidOffset()
    {
        return aMapValidOffset;
    }

    void setAMapValidOffset(long value)
    {
        aMapValidOffset = value;
    }
}
