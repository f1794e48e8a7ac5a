/*
 * Gives a view of the entry at the current position of an EntryTable2. Each getter reads
 * table.entries[table.current] at the moment it is called, so the cursor follows the table's
 * position and keeps none of its own. The item and value cursor factories pass the same table to
 * new cursors. Copies share the table reference, and equality and hashing depend only on that
 * table.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class EntryCursor extends Struct
{
    /**
     * This is null in cursors made by the no-argument constructor, and every getter throws
     * NullPointerException until copyTo supplies a table.
     */
    private EntryTable2 table;
    
    public EntryCursor()
    {
    }
    
    EntryCursor(EntryTable2 table)
    {
        this.table = table;
    }
    
    final int getPosition()
    {
        return table.current;
    }
    
    final short getRecordCode()
    {
        return table.entries[table.current].getInfo();
    }
    
    final boolean isRecordEnabled()
    {
        return table.entries[table.current].isSmall();
    }
    
    final boolean isRecordLocked()
    {
        return table.entries[table.current].isLarge();
    }
    
    final boolean isRecordHidden()
    {
        return table.entries[table.current].isDirty();
    }
    
    final short getRecordField()
    {
        return table.entries[table.current].key;
    }
    
    /**
     * Reports whether the current entry's keyBuffer holds anything; hasValues does the same for
     * valueBuffer.
     */
    final boolean hasItems()
    {
        return table.entries[table.current].keyBuffer.isEmpty() == false;
    }
    
    final EntryTable2.ItemCursor getItemCursor()
    {
        return new EntryTable2.ItemCursor(table);
    }
    
    final boolean hasValues()
    {
        return table.entries[table.current].valueBuffer.isEmpty() == false;
    }
    
    final EntryTable2.ValueCursor getValueCursor()
    {
        return new EntryTable2.ValueCursor(table);
    }
    
    final void setRecordField(short value)
    {
        table.entries[table.current].setInfo(value);
    }
    
    /**
     * This is a shallow copy: the target points at the same table, so a position change seen by
     * one cursor shows through the other.
     */
    public void copyTo(EntryCursor target)
    {
        target.table = table;
    }
    
    public EntryCursor copy()
    {
        EntryCursor target = new EntryCursor();
        copyTo(target);
        return target;
    }
    
    @Override
    public Object clone()
    {
        return copy();
    }
    
    private boolean sameTable(EntryCursor other)
    {
        return ObjectHelper.referenceOrEquals(other.table, table);
    }
    
    /**
     * The hash is built from the table alone, to match equals, so cursors over one table hash
     * alike at any position.
     */
    @Override
    public int hashCode()
    {
        int prime = 31;
        int result = 1;
        result = prime * result + (table == null ? 0 : table.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        
        if (!(obj instanceof EntryCursor))
            return false;
        
        // Cursors are equal when their tables are the same reference or equal by the table's own
        // equals; the current position is never compared.
        return sameTable((EntryCursor)obj);
    }
    
    @Override
    public Object Clone()
    {
        return copy();
    }
    
    @Override
    public void CloneTo(Object target)
    {
        copyTo((EntryCursor)target);
    }
}
