/*
 * Holds a tree node's child entries, its type, its variant, an optional ContextToken and a
 * RecordHeader whose flags are set once by the constructor. The header size and flag code are both
 * derived from the variant, whether the flags equal 128, and whether the type is 0.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class TreeNode2 
{
    private final IGenericList <TreeEntry> children = new List<TreeEntry>();
    private final byte type;
    private final int variant;
    private ContextToken entry;
    private final RecordHeader header;

    public TreeNode2(int flag, byte type, int variant)
    {
        this.variant = variant;
        this.type = type;
        this.header = new RecordHeader();
        this.getHeader().setFlags( flag);
    }

    public RecordHeader getHeader()
    {
        return header;
    }

    public byte getType()
    {
        return (byte) type;
    }

    public byte getHeaderSize()
    {
        // Variant 0 gives 32 when the flags are not 128 and the type is 0, otherwise 24; any other
        // variant gives 16 or 12 under the same test.
        return (byte) (variant == 0 ? (header.getFlags() != 128 && type == 0 ? 32 : 24) : (header.getFlags() != 128 && type == 0 ? 16 : 12));
    }

    public byte getFlagCode()
    {
        // Same test as getHeaderSize: variant 0 gives 15 or 20, and any other variant gives 31 or
        // 41.
        return (byte) (variant == 0 ? (header.getFlags() != 128 && type == 0 ? 15 : 20) : (header.getFlags() != 128 && type == 0 ? 31 : 41));
    }

    public byte getChildCount()
    {
        // The child count is cast to byte, so more than 127 children wraps to a negative value.
        return (byte)(getChildren().size());
    }

    public IGenericList<TreeEntry> getChildren()
    {
        return children;
    }

    public ContextToken getEntry()
    {
        return entry;
    }

    public void setEntry(ContextToken value)
    {
        entry = value;
    }
}
