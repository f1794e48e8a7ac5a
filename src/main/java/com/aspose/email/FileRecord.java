/*
 * Holds one node B-tree entry: node id, data block reference, subnode tree reference and parent
 * id. It is built either from values or from the raw bytes of the entry. For the byte form,
 * formatType 0 selects the wide layout and any other value the 4-byte layout. The node id serves
 * as the tree key. fileOffset is set by none of the constructors, so it stays 0 until
 * setFileOffset is called; copy carries it over by hand.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * An entry of the node B-tree (NBTENTRY): node id, the block of its data, the block of its
 * subnode tree and the parent node id.
 */
class FileRecord implements TreeEntry
{
    private DirectoryEntry nodeId;
    private TaggedValue dataRef;
    private TaggedValue subnodeRef;
    private DirectoryEntry parentId;
    private final int formatType;
    private long fileOffset;

    /**
     * The subnode reference arrives as a raw long and is masked for formatType here, while dataRef
     * must already be a TaggedValue. A null parent becomes id 0, so getParentId never returns null
     * from this path.
     */
    FileRecord(DirectoryEntry nodeId, TaggedValue dataRef, long subnodeRef, DirectoryEntry parentId, int formatType)
    {
        this.nodeId = nodeId;
        this.dataRef = dataRef;
        this.subnodeRef = TaggedValue.fromMaskedLong(subnodeRef, formatType);
        this.parentId = parentId == null ? new DirectoryEntry(0L) : parentId;
        this.formatType = formatType;
    }

    FileRecord(long nodeId, long dataRef, long subnodeRef, long parentId, int formatType)
    {
        // Masks the data reference itself and leaves the subnode reference to the constructor
        // above, so both go through fromMaskedLong with the same formatType.
        this(new DirectoryEntry(nodeId), TaggedValue.fromMaskedLong(dataRef, formatType), subnodeRef,
                new DirectoryEntry(parentId), formatType);
    }

    /** Unicode (formatType 0): nid 8, bidData 8, bidSub 8, nidParent 4, padding 4; ANSI: 4 bytes each. */
    FileRecord(byte[] body, int formatType)
    {
        // Example in the 4-byte layout: a 16-byte body gives nid from bytes 0-3, data from 4-7,
        // subnode from 8-11 and parent from 12-15. The wide layout reads up to byte 27, so its
        // body needs at least 28 bytes.
        this.formatType = formatType;
        if (formatType == 0)
        {
            nodeId = new DirectoryEntry(BitConverter.toUInt32(body, 0));
            dataRef = new TaggedValue(BitConverter.toInt64(body, 8));
            subnodeRef = new TaggedValue(BitConverter.toInt64(body, 16));
            parentId = new DirectoryEntry(BitConverter.toUInt32(body, 24));
        }
        else
        {
            nodeId = new DirectoryEntry(BitConverter.toUInt32(body, 0));
            dataRef = new TaggedValue(BitConverter.toUInt32(body, 4));
            subnodeRef = new TaggedValue(BitConverter.toUInt32(body, 8));
            parentId = new DirectoryEntry(BitConverter.toUInt32(body, 12));
        }
    }

    public int getEntryType()
    {
        return 1;
    }

    public long getKey()
    {
        return nodeId.getId();
    }

    public void setKey(long key)
    {
        // Replaces the node id object instead of changing it, since the old DirectoryEntry may be
        // shared with a copy.
        nodeId = new DirectoryEntry(key);
    }

    DirectoryEntry getNodeId()
    {
        return nodeId;
    }

    TaggedValue getDataRef()
    {
        return dataRef;
    }

    void setDataRef(TaggedValue value)
    {
        dataRef = value;
    }

    TaggedValue getSubnodeRef()
    {
        return subnodeRef;
    }

    void setSubnodeRef(TaggedValue value)
    {
        subnodeRef = value;
    }

    /** Points the node at a new subnode tree. */
    void setValue(TaggedValue subnodeTree)
    {
        // Has the same effect as setSubnodeRef.
        subnodeRef = subnodeTree;
    }

    DirectoryEntry getParentId()
    {
        return parentId;
    }

    /** The position of the entry in the file, where it was read from. */
    long getFileOffset()
    {
        return fileOffset;
    }

    void setFileOffset(long value)
    {
        fileOffset = value;
    }

    public TreeEntry copy()
    {
        // The subnode reference goes back through fromMaskedLong as its raw value. The node id,
        // data reference and parent objects are passed as the same references, so the copy shares
        // them. fileOffset is copied by hand because no constructor sets it.
        FileRecord c = new FileRecord(nodeId, dataRef, subnodeRef.getRawValue(), parentId, formatType);
        c.fileOffset = fileOffset;
        return c;
    }
}
