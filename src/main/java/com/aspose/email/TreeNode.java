package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * A block of a subnode tree (SLBLOCK or SIBLOCK, MS-PST 2.2.2.8.3.3): btype 0x02, level 0 for a
 * leaf (LeafNode) or 1 for an intermediate block (BranchNode).
 */
abstract class TreeNode implements Configurable
{
    /**
     * The same btype for leaf and intermediate blocks; the level tells them apart.
     */
    static final int SIGNATURE = 0x02;

    /**
     * Starts as an empty TaggedValue rather than null, so getBlockRef returns an object before a
     * block is assigned.
     */
    private TaggedValue blockRef = new TaggedValue();
    private Descriptor trailer;
    private int padding;

    /** Bytes of the block data. */
    public abstract int getDataSize();

    /** 3 for a leaf block, 4 for an intermediate block. */
    public abstract int getTypeId();

    public abstract void flush(PstFile file);

    public abstract byte[] readData(PstFile file);

    public abstract void collectAddresses(DirectoryEntry entryId, PstFile file, IGenericList<TaggedValue> keyAddresses);

    abstract LeafRecord findRecordById(DirectoryEntry entryId, PstFile file);

    abstract LeafRecord findRecordByIndex(int index, PstFile file);

    abstract void updateRecord(DirectoryEntry id, PageHeader node, LeafRecord record, IGenericList<LeafRecord> children, PstFile file);

    abstract IGenericList<LeafRecord> getAllRecords(PstFile file);

    void updateEntries(DirectoryEntry id, PageHeader node, LeafRecord record, IGenericList<LeafRecord> children, PstFile file)
    {
        updateRecord(id, node, record, children, file);
    }

    /** The subnode entry of the given node, null when the tree has none. */
    LeafRecord findEntry(DirectoryEntry nodeId, PstFile file)
    {
        return findRecordById(nodeId, file);
    }

    LeafRecord getEntryAt(int index, PstFile file)
    {
        return findRecordByIndex(index, file);
    }

    /** All subnode entries of the tree. */
    IGenericList<LeafRecord> getEntries(PstFile file)
    {
        return getAllRecords(file);
    }

    /** The id of the block this node was read from. */
    TaggedValue getBlockRef()
    {
        return blockRef;
    }

    void setBlockRef(TaggedValue value)
    {
        blockRef = value;
    }

    /**
     * Trailer, block trailer and descriptor are one field under three names; setting one sets them
     * all.
     */
    Descriptor getBlockTrailer()
    {
        return trailer;
    }

    public Descriptor getTrailer()
    {
        return trailer;
    }

    public void setTrailer(Descriptor value)
    {
        trailer = value;
    }

    public Descriptor getDescriptor()
    {
        return trailer;
    }

    public void setDescriptor(Descriptor value)
    {
        trailer = value;
    }

    public int getPadding()
    {
        return padding;
    }

    void setPadding(int value)
    {
        padding = value;
    }

    /**
     * Length and size both give the data size; padding is not included.
     */
    public int getLength()
    {
        return getDataSize();
    }

    public int getSize()
    {
        return getDataSize();
    }

    public int getBlockType()
    {
        return getTypeId();
    }

    public int getSignatureType()
    {
        return SIGNATURE;
    }

    public int getLevel()
    {
        // Any type id other than 4 counts as a leaf, level 0.
        return getTypeId() == 4 ? 1 : 0;
    }

    /** The data of a subnode block starts at its first byte. */
    public int getStartOffset()
    {
        return 0;
    }

    /** Subnode blocks are never encoded. */
    public int getMode()
    {
        return 0;
    }

    /**
     * readContent and toBytes both return what readData gives.
     */
    public byte[] readContent(PstFile file)
    {
        return readData(file);
    }

    public byte[] toBytes(PstFile file)
    {
        return readData(file);
    }

    public void save(PstFile file)
    {
        flush(file);
    }

    /** Releases the data and subnode blocks of every entry, then this block. */
    public void free(PstFile file)
    {
        // The entries are listed and freed while this block is still held; the block is released
        // last.
        for (LeafRecord record : getAllRecords(file))
        {
            file.freeBlock(record.getKeyAddress());
            // A zero value address means the entry has no subnode block, so there is nothing more
            // to free.
            if (!record.getValueAddress().isZero())
            {
                file.freeBlock(record.getValueAddress());
            }
        }
        // The block itself goes back through releaseNode, while the entries' blocks go through
        // freeBlock.
        file.releaseNode(blockRef.getAddress());
    }

    public void listBlockRefs(DirectoryEntry nodeId, PstFile file, IGenericList<TaggedValue> refs)
    {
        // Collects into a new list first, so refs keeps its items and the new refs are appended
        // after them.
        List<TaggedValue> found = new List<TaggedValue>();
        collectAddresses(nodeId, file, found);
        for (TaggedValue ref : found)
        {
            refs.addItem(ref);
        }
    }
}
