package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A page of the node (type 0x81) or block (type 0x80) B-tree of a PST file (BTPAGE):
 * its entries, its level (0 = leaf) and its trailer.
 */
class TreePage
{
    private final List<TreeEntry> entries = new List<TreeEntry>();
    private final byte level;
    private final int formatType;
    private final BlockInfo pageInfo = new BlockInfo();
    private ContextToken location;

    TreePage(int pageType, byte level, int formatType)
    {
        this.level = level;
        this.formatType = formatType;
        pageInfo.setPageType(pageType);
    }

    List<TreeEntry> getEntries()
    {
        return entries;
    }

    byte getEntryCount()
    {
        // The cast fits because a page holds at most getMaxEntries() entries, and that is never
        // above 41 (496 / 12).
        return (byte) entries.size();
    }

    byte getLevel()
    {
        return level;
    }

    /** Bytes of one entry: branch entries 24/12, node entries 32/16, block entries 24/12 (Unicode/ANSI). */
    byte getEntrySize()
    {
        boolean unicode = formatType == 0;
        // Only leaf pages of the node tree (0x81) use the wider entry; branch pages of both trees
        // and block-tree leaves share one size.
        if (level != 0 || pageInfo.getPageType() != 0x81)
        {
            return (byte) (unicode ? 24 : 12);
        }
        return (byte) (unicode ? 32 : 16);
    }

    /** How many entries fit in the 488 (Unicode) or 496 (ANSI) bytes of the page body. */
    byte getMaxEntries()
    {
        int body = formatType == 0 ? 488 : 496;
        // The & 0xFF reads the byte size unsigned. For example, a Unicode node leaf gives 488 / 32
        // = 15 entries and an ANSI branch gives 496 / 12 = 41.
        return (byte) (body / (getEntrySize() & 0xFF));
    }

    BlockInfo getPageInfo()
    {
        return pageInfo;
    }

    ContextToken getLocation()
    {
        return location;
    }

    void setLocation(ContextToken value)
    {
        location = value;
    }
}
