package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * A data tree block of a PST file (XBLOCK / XXBLOCK, MS-PST 2.2.2.8.3.2): btype 0x01, the level
 * (1: the ids name data blocks, 2: they name XBLOCKs), the total size of the data and the block ids.
 */
abstract class DataTreeBlock extends AbstractCipher
{
    /**
     * The btype of every XBLOCK and XXBLOCK; the level is kept separately, in type.
     */
    static final int SIGNATURE = 0x01;

    private int type;
    private long totalSize;
    /**
     * -1 means no count was read from a header, so the count follows the list of block ids.
     */
    private int entryCount = -1;
    private int padding;
    private Descriptor trailer;
    private final List<TaggedValue> blockIds = new List<TaggedValue>();

    DataTreeBlock()
    {
        this(1);
    }

    DataTreeBlock(int type)
    {
        this.type = type;
    }

    /** The level: 1 XBLOCK, 2 XXBLOCK. */
    int getType()
    {
        return type;
    }

    void setType(int value)
    {
        type = value;
    }

    public int getLevel()
    {
        return type;
    }

    public int getBlockType()
    {
        return type;
    }

    public int getSignatureType()
    {
        return SIGNATURE;
    }

    long getTotalSize()
    {
        return totalSize;
    }

    void setTotalSize(long value)
    {
        totalSize = value;
    }

    List<TaggedValue> getBlockIds()
    {
        return blockIds;
    }

    List<TaggedValue> getBlockRefs()
    {
        return blockIds;
    }

    /** The number of block ids (as read from the block header, or as added). */
    int getEntryCount()
    {
        return entryCount >= 0 ? entryCount : blockIds.size();
    }

    void setEntryCount(int value)
    {
        // Only the low 16 bits are kept, the width of the count in the block header.
        entryCount = value & 0xFFFF;
    }

    /** Bytes of the block data: the 8-byte header and an 8-byte id per entry. */
    public int getSize()
    {
        // Example: 3 entries give 8 + 3 * 8 = 32 bytes.
        return 8 + 8 * getEntryCount();
    }

    public int getLength()
    {
        return getSize();
    }

    public int getPadding()
    {
        return padding;
    }

    void setPadding(int value)
    {
        padding = value;
    }

    public Descriptor getTrailer()
    {
        return trailer;
    }

    public void setTrailer(Descriptor value)
    {
        trailer = value;
    }

    /** The data the tree describes: the data of its blocks in order. */
    public byte[] readContent(PstFile pst)
    {
        // The result is exactly totalSize bytes: the last block is cut where it would overrun, and
        // bytes no block covers stay zero.
        byte[] result = new byte[(int) totalSize];
        int at = 0;
        for (TaggedValue id : blockIds)
        {
            byte[] part = pst.getBlockBytes(id);
            int n = Math.min(part.length, result.length - at);
            System.arraycopy(part, 0, result, at, n);
            at += n;
        }
        return result;
    }

    /** Releases the blocks the tree names. */
    public void free(PstFile pst)
    {
        for (TaggedValue id : blockIds)
        {
            pst.freeBlock(id);
        }
    }

    public void collect(DirectoryEntry nodeId, PstFile pst, IGenericList<TaggedValue> refs)
    {
        for (TaggedValue id : blockIds)
        {
            refs.addItem(id);
        }
    }

    public byte[] readData(PstFile pst)
    {
        return readContent(pst);
    }

    /** The block data: btype, level, entry count, total size, then the block ids (8 or 4 bytes). */
    public byte[] toBytes(PstFile pst)
    {
        // Format type 0 gives 8-byte ids; any other format gives 4-byte ids.
        boolean unicode = pst.getFormatType() == 0;
        int idSize = unicode ? 8 : 4;
        byte[] data = new byte[8 + idSize * blockIds.size()];
        data[0] = (byte) SIGNATURE;
        data[1] = (byte) type;
        // The count is written little-endian in two bytes, so more than 65535 ids would wrap.
        data[2] = (byte) blockIds.size();
        data[3] = (byte) (blockIds.size() >> 8);
        // The total size is written as four little-endian bytes; any higher bits are dropped.
        for (int i = 0; i < 4; i++)
        {
            data[4 + i] = (byte) (totalSize >>> (8 * i));
        }
        for (int n = 0; n < blockIds.size(); n++)
        {
            long id = blockIds.get_Item(n).getRawValue();
            for (int i = 0; i < idSize; i++)
            {
                // Each id is little-endian; with 4-byte ids only its low four bytes are written.
                data[8 + n * idSize + i] = (byte) (id >>> (8 * i));
            }
        }
        return data;
    }

    /** Writes the block to the file (at a new location). */
    public void save(PstFile pst)
    {
        pst.writeBlockRecord(this);
    }

    public void flush(PstFile pst)
    {
        save(pst);
    }

    public Descriptor getDescriptor()
    {
        return trailer;
    }

    public void setDescriptor(Descriptor value)
    {
        trailer = value;
    }

    /** The encoding of the block data: the ids of a data tree are never encoded. */
    public int getMode()
    {
        return 0;
    }

    /** The data of a data tree block starts at its first byte. */
    public int getStartOffset()
    {
        return 0;
    }
}
