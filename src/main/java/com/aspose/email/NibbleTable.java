/*
 * Page header with a count and 128 four-bit entries, packed two per byte after the 2-byte count.
 */
package com.aspose.email;

class NibbleTable implements BlockHeader
{
    private final int[] nibbles = new int[128];
    private int count;
    
    public NibbleTable(int count)
    {
        this.count = count;
    }
    
    public int[] getNibbles()
    {
        return nibbles;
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
        // 128 / 2 + 2 = 66 bytes.
        return nibbles.length / 2 + 2;
    }
}
