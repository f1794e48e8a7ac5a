/*
 * Holds one page's map: an entry count, a second value read and written alongside it, and count +
 * 1 offsets.
 */
package com.aspose.email;

import com.aspose.email.system.Array;

class OffsetTable
{
    private final int firstValue;
    private int length;
    private long[] offsets;
    
    public OffsetTable(int fv, int ln)
    {
        firstValue = (int)fv;
        this.length = ln;
        // The low 16 bits of the length size the array, plus one entry for the start offset, so a
        // length of 0 still gives one entry.
        offsets = new long[(length & 0xFFFF) + 1];
    }
    
    public long[] getOffsets()
    {
        return offsets;
    }
    
    public int getFirstValue()
    {
        return firstValue;
    }
    
    public int getLength()
    {
        return length;
    }
    
    /**
     * Copies the offsets into an array one longer; the new last entry is zero until the caller
     * fills it.
     */
    public void grow()
    {
        ++length;
        long[] expanded = new long[(length & 0xFFFF) + 1];
        Array.boxing(offsets).copyTo(Array.boxing(expanded), 0);
        offsets = expanded;
    }
}
