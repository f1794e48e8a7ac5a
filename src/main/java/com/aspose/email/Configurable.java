package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

/**
 * A block of a PST file as the file reads and writes it ([MS-PST] 2.2.2.8): a data block, a data tree
 * block (XBLOCK, XXBLOCK) or a subnode block (SLBLOCK, SIBLOCK), with its trailer.
 */
interface Configurable
{
    Descriptor getDescriptor();

    void setDescriptor(Descriptor value);

    int getMode();

    /** The data the block holds (for a tree block, the data of the blocks it names). */
    byte[] readData(PstFile file);

    /** The size of the block's data. */
    default int getSize()
    {
        // This is the same as getLength unless a block overrides one of them.
        return getLength();
    }

    /** Where the block's own data starts in its bytes. */
    default int getStartOffset()
    {
        return 0;
    }

    /** The block type as the file writes it: 0 data, 1 XBLOCK, 2 XXBLOCK, 3 SLBLOCK, 4 SIBLOCK. */
    default int getBlockType()
    {
        return 0;
    }

    default Descriptor getTrailer()
    {
        return getDescriptor();
    }

    default void setTrailer(Descriptor value)
    {
        setDescriptor(value);
    }

    /** The size of the block data (cb of the trailer). */
    default int getLength()
    {
        Descriptor trailer = getTrailer();
        // A block with no trailer has a length of zero.
        return trailer == null ? 0 : trailer.getSize();
    }

    /** The bytes between the data and the 16-byte trailer that align the block to 64 bytes. */
    default int getPadding()
    {
        // For example, 100 data bytes plus the 16-byte trailer is 116, and 116 % 64 = 52, which
        // gives 12 bytes of padding. The outer % 64 yields 0 rather than 64 when the total is
        // already a multiple of 64.
        int used = getLength() + 16;
        return (64 - used % 64) % 64;
    }

    default byte[] readContent(PstFile file)
    {
        return readData(file);
    }

    default byte[] toBytes(PstFile file)
    {
        return readData(file);
    }

    /** Writes the block to the file. */
    default void save(PstFile file)
    {
        file.writeBlockRecord(this);
    }

    default void flush(PstFile file)
    {
        save(file);
    }

    /** Drops the file's reference to the block. */
    default void free(PstFile file)
    {
        Descriptor trailer = getTrailer();
        // Without a trailer or a block ref, nothing is released.
        if (trailer != null && trailer.getBlockRef() != null)
        {
            file.releaseNode(trailer.getBlockRef().getValue());
        }
    }

    /** Adds the ids of the blocks this block is made of. */
    default void listBlockRefs(DirectoryEntry nodeId, PstFile file, IGenericList<TaggedValue> refs)
    {
        Descriptor trailer = getTrailer();
        if (trailer != null && trailer.getBlockRef() != null)
        {
            // The default adds only the block ref of this block's own trailer.
            refs.addItem(trailer.getBlockRef());
        }
    }
}
