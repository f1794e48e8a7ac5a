package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * The HEADER of a PST file (MS-PST 2.2.2.6). The Unicode layout (version 23 and up) and the
 * ANSI layout (versions 14 and 15) differ in field sizes; the *Offset getters give the position
 * of a field in the file so that it can be updated in place.
 */
class PstHeader
{
    // "!BDN" and the client magic of a PST ("SM") or an OST ("SO")
    private static final long MAGIC = 0x4E444221L;
    private static final int MAGIC_PST = 0x4D53;
    private static final int MAGIC_OST = 0x4F53;

    private long magic;
    private long partialCrc;
    private long fullCrc;
    private int magicClient;
    private int version;
    private int clientVersion;
    private int platformCreate;
    private int platformAccess;
    private long unusedBlockId;
    private long nextBlockId;
    private long nextPageId;
    private long unique;
    /**
     * One counter per node type, 32 in all.
     */
    private long[] nodeIdCounters = new long[32];
    private RootInfo root = new RootInfo();
    private long align;
    private int sentinel;
    private int cryptMethod;

    /** 0 for the Unicode layout, 1 for the ANSI layout. */
    int getFormatType()
    {
        // Versions 23 and up use the Unicode layout; 14 and 15 give 1 (ANSI). Every *Offset getter
        // depends on this, so set the version before reading them.
        return version >= 23 ? 0 : 1;
    }

    private boolean unicode()
    {
        return getFormatType() == 0;
    }

    void setMagic(long value)
    {
        // Masked to 32 unsigned bits, so a value read as a negative int compares correctly with
        // the constants, e.g. -1 becomes 0xFFFFFFFF.
        magic = value & 0xFFFFFFFFL;
    }

    void setPartialCrc(long value)
    {
        partialCrc = value & 0xFFFFFFFFL;
    }

    void setFullCrc(long value)
    {
        fullCrc = value & 0xFFFFFFFFL;
    }

    int getMagicClient()
    {
        return magicClient;
    }

    void setMagicClient(int value)
    {
        // Masked to the 16 bits of the file field.
        magicClient = value & 0xFFFF;
    }

    int getVersion()
    {
        return version;
    }

    void setVersion(int value)
    {
        version = value & 0xFFFF;
    }

    /** The file format version (0x24 for the 4K-page format). */
    int getFormatCode()
    {
        // The same value as getVersion.
        return version;
    }

    /** The row version given to new table rows (PidTagLtpRowVer): the header's unique counter. */
    long getRowVersion()
    {
        // The same value as getUnique.
        return unique;
    }

    void setClientVersion(int value)
    {
        clientVersion = value & 0xFFFF;
    }

    void setPlatformCreate(int value)
    {
        // One-byte fields keep only the low 8 bits, e.g. 0x1FF becomes 0xFF.
        platformCreate = value & 0xFF;
    }

    void setPlatformAccess(int value)
    {
        platformAccess = value & 0xFF;
    }

    void setUnusedBlockId(long value)
    {
        unusedBlockId = value;
    }

    long getNextBlockId()
    {
        return nextBlockId;
    }

    void setNextBlockId(long value)
    {
        nextBlockId = value;
    }

    long getNextPageId()
    {
        return nextPageId;
    }

    void setNextPageId(long value)
    {
        nextPageId = value;
    }

    long getUnique()
    {
        return unique;
    }

    void setUnique(long value)
    {
        unique = value & 0xFFFFFFFFL;
    }

    /** The next free node index of each of the 32 node types. */
    long[] getNodeIdCounters()
    {
        // Returns the array itself, so changes made through it change the header.
        return nodeIdCounters;
    }

    void setNodeIdCounters(long[] value)
    {
        // Takes the array as given, without copying it or checking that it has 32 entries.
        nodeIdCounters = value;
    }

    RootInfo getRoot()
    {
        return root;
    }

    void setRoot(RootInfo value)
    {
        root = value;
    }

    void setAlign(long value)
    {
        align = value;
    }

    void setSentinel(int value)
    {
        sentinel = value & 0xFF;
    }

    /** 0 none, 1 permutation, 2 cyclic encoding of the data blocks. */
    int getCryptMethod()
    {
        return cryptMethod;
    }

    void setCryptMethod(int value)
    {
        cryptMethod = value & 0xFF;
    }

    int getEncryptionType()
    {
        // The same value as getCryptMethod.
        return cryptMethod;
    }

    long getNextBlockIdOffset()
    {
        return unicode() ? 516 : 24;
    }

    long getNextPageIdOffset()
    {
        return unicode() ? 32 : 28;
    }

    long getNodeIdCountersOffset()
    {
        return unicode() ? 44 : 36;
    }

    long getFileEofOffset()
    {
        // From here on the ANSI fields lie 4 bytes apart and the Unicode ones 8 bytes apart, e.g.
        // 168, 172, 176 against 184, 192, 200.
        return unicode() ? 184 : 168;
    }

    long getAMapLastOffset()
    {
        return unicode() ? 192 : 172;
    }

    long getAMapFreeOffset()
    {
        return unicode() ? 200 : 176;
    }

    long getPMapFreeOffset()
    {
        return unicode() ? 208 : 180;
    }

    long getNodeTreeRefOffset()
    {
        return unicode() ? 216 : 184;
    }

    long getBlockTreeRefOffset()
    {
        return unicode() ? 232 : 192;
    }

    long getAMapValidOffset()
    {
        return unicode() ? 248 : 200;
    }

    /**
     * Checks the magic numbers and the partial CRC (over the 471 bytes from offset 8).
     * The reader is left at an undefined position.
     */
    boolean validate(BinaryReader reader)
    {
        // The header magic and a PST or OST client magic must both match; any other client magic
        // fails.
        if (magic != MAGIC || (magicClient != MAGIC_PST && magicClient != MAGIC_OST))
        {
            return false;
        }
        // Version 0x24 skips the CRC check and passes on the magic numbers alone.
        if (version == 0x24)
        {
            return true;
        }
        // The partial CRC covers bytes 8 through 478.
        reader.getBaseStream().seek(8L, 0);
        byte[] covered = reader.readBytes(471);
        // A short read, as from a truncated file, fails. The computed CRC is masked to 32 bits to
        // match partialCrc.
        return covered.length == 471 && (ByteArrays.computeCrc(covered) & 0xFFFFFFFFL) == partialCrc;
    }
}
