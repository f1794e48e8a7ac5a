/*
 * Value-type handle on one group in a CompactTrace's groups array, identified by the table and an
 * index. It reads the group's entries, resolves them to AttrHandle chains and manages the group's
 * reference count. release lowers the count, hands the group back to the table when the count
 * reaches zero, and then invalidates the handle.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class TableCursor extends Struct
{
    CompactTrace table;
    int index;

    public TableCursor()
    {
    }

    TableCursor(CompactTrace table, int index)
    {
        this.table = table;
        this.index = index;
    }

    /**
     * Wraps this group's index in a new LengthValue built with the fixed byte 4.
     */
    final LengthValue createProperty()
    {
        return new LengthValue((byte) 4, index);
    }

    final int getIndex()
    {
        return index;
    }

    final int getCount()
    {
        return table.groups[index].entries.length;
    }

    final LengthValue getProperty(int itemIndex)
    {
        return table.groups[index].entries[itemIndex];
    }

    final AttrHandle getEntry(int itemIndex)
    {
        return table.chainFor(table.groups[index].entries[itemIndex].copy());
    }

    // The font family names the group holds, in their order (its string entries).
    final FontNameList getNames()
    {
        FontNameList names = new FontNameList();
        // Entries that are not isAuto are skipped, so the list can be shorter than getCount().
        for (int i = 0; i < getCount(); i++)
        {
            if (getProperty(i).isAuto())
            {
                names.add(getEntry(i).getName());
            }
        }
        return names;
    }

    /**
     * A count of Integer.MAX_VALUE is fixed: incrementRef and release leave such a group's count
     * alone.
     */
    final void incrementRef()
    {
        if (table.groups[index].count != Integer.MAX_VALUE)
        {
            table.groups[index].count++;
        }
    }

    /**
     * Decrements once, and when the count reaches zero the table releases the group through a copy
     * of this cursor. index becomes -1 in every case, so the cursor must not be read afterwards.
     * Example: a count of 1 drops to 0 and the group is released; a count of MAX_VALUE stays and
     * only the index changes.
     */
    final void release()
    {
        if ((table.groups[index].count != Integer.MAX_VALUE) && ((--table.groups[index].count) == 0))
        {
            table.releaseGroup(copy());
        }

        index = -1;
    }

    public void copyTo(TableCursor target)
    {
        target.table = table;
        target.index = index;
    }

    public TableCursor copy()
    {
        TableCursor target = new TableCursor();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(TableCursor other)
    {
        return ObjectHelper.referenceOrEquals(other.table, table) && other.index == index;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Hashes the same two fields that equals compares, so equal cursors hash alike.
        result = prime * result + index;
        result = prime * result + ((table == null) ? 0 : table.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;

        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof TableCursor))
        {
            return false;
        }

        return sameAs((TableCursor) obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((TableCursor) target);
    }
}
