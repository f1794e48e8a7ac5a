/*
 * Header of page 0. It holds a count, a fixed marker byte 0xEC, a variant byte, a 32-bit start
 * sector and eight 4-bit entries.
 */
package com.aspose.email;

class HeaderBlock2 implements BlockHeader
{
    private final byte marker = (byte)0xEC;
    private final int variant;
    private final long startSector;
    private final int[] nibbles = new int[8];
    private int count;
    
    public HeaderBlock2(long startSector, int variant, int count)
    {
        this.startSector = startSector;
        this.variant = variant;
        this.count = count;
    }
    
    public int[] getNibbles()
    {
        return nibbles;
    }
    
    public long getStartSector()
    {
        return startSector;
    }
    
    public int getVariant()
    {
        return variant;
    }
    
    public byte getMarker()
    {
        return marker;
    }
    
    @Override
    public int getCount()
    {
        return count;
    }
    
    @Override
    public void setCount(int value)
    {
        count = value;
    }
    
    @Override
    public int getSize()
    {
        // 8 / 2 + 8 = 12 bytes. Serialize writes 2 for the count, 1 for the marker, 1 for the
        // variant, 4 for the start sector and 4 of packed nibbles.
        return nibbles.length / 2 + 8;
    }
}
