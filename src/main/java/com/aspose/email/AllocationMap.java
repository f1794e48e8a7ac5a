package com.aspose.email;

/**
 * An allocation map page (AMap, MS-PST 2.2.2.7.2): one bit per 64 bytes of the 253,952 bytes
 * that follow the page's own position, most significant bit first; a set bit is allocated.
 */
class AllocationMap
{
    static final long FIRST_MAP_OFFSET = 0x4400L;
    /**
     * 496 bytes * 8 bits * 64 bytes = 253952 bytes covered per page.
     */
    static final long MAP_COVERAGE = 253952L;
    private static final int UNIT = 64;

    private final byte[] data;
    private final BlockInfo pageInfo;
    private final long index;

    AllocationMap(byte[] data, BlockInfo pageInfo, long index)
    {
        this.data = data;
        this.pageInfo = pageInfo;
        this.index = index;
    }

    /** The bitmap (496 bytes). */
    byte[] getData()
    {
        return data;
    }

    BlockInfo getPageInfo()
    {
        return pageInfo;
    }

    /** The number of the map page: page i is at 0x4400 + i * 253952. */
    long getIndex()
    {
        return index;
    }

    private boolean isSet(int bit)
    {
        // Bit 0 is the high bit of byte 0; bit 9 is mask 0x40 of byte 1.
        return (data[bit >> 3] & (0x80 >> (bit & 7))) != 0;
    }

    private void set(int bit, boolean value)
    {
        if (value)
        {
            data[bit >> 3] |= (byte) (0x80 >> (bit & 7));
        }
        else
        {
            data[bit >> 3] &= (byte) ~(0x80 >> (bit & 7));
        }
    }

    /** Allocates len bytes (rounded up to 64) and returns their file offset, or -1 when the page has no room. */
    long allocate(int len)
    {
        // Rounds up to whole units: len 100 takes 2 units, 128 bytes. A len of 0 needs 0 units,
        // never matches a run and gives -1.
        int units = (len + UNIT - 1) / UNIT;
        int bits = data.length * 8;
        int run = 0;
        // First fit: the first run of free units that is long enough is taken.
        for (int bit = 0; bit < bits; bit++)
        {
            if (isSet(bit))
            {
                run = 0;
                continue;
            }
            run++;
            if (run == units)
            {
                int start = bit - units + 1;
                for (int i = start; i <= bit; i++)
                {
                    set(i, true);
                }
                // For page 1, unit 3 this gives 0x4400 + 253952 + 192.
                return FIRST_MAP_OFFSET + index * MAP_COVERAGE + (long) start * UNIT;
            }
        }
        return -1L;
    }

    /** Frees count units from unit start. */
    void release(int start, int count)
    {
        // start is a unit number within this page; bits past the bitmap are ignored.
        for (int i = start; i < start + count && i < data.length * 8; i++)
        {
            set(i, false);
        }
    }
}
