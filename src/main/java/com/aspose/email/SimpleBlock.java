/*
 * Page header that holds only the 2-byte page map offset; PagedStream uses it on pages other than
 * page 0 and the nibble-table pages.
 */
package com.aspose.email;

class SimpleBlock implements BlockHeader
{
    private int value;
    
    public SimpleBlock(int value)
    {
        this.value = value;
    }
    
    @Override
    public int getCount()
    {
        return value;
    }
    
    @Override
    public void setCount(int value)
    {
        this.value = value;
    }
    
    @Override
    public int getSize()
    {
        return 2;
    }
}
