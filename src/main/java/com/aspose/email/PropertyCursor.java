/*
 * Value-type cursor over one group of a TokenBuilder's pool. It reads and appends properties
 * through the builder's jumps list, and commit stores that list's contents as the group's entries.
 * Copies share the same builder, and two cursors are equal when their builders match by reference
 * or equals and their indexes are the same.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class PropertyCursor extends Struct
{
    private TokenBuilder table;
    private int index;

    public PropertyCursor()
    {
    }

    PropertyCursor(TokenBuilder table, int index)
    {
        this.table = table;
        this.index = index;
    }

    final int getCount()
    {
        return table.jumps.getCount();
    }

    final LengthValue getItem(int itemIndex)
    {
        return table.jumps.getItem(itemIndex);
    }

    final void add(LengthValue property)
    {
        table.jumps.add(property.copy());
    }

    /**
     * jumps belongs to the builder, not to this cursor, so every cursor on the same builder writes
     * to it; one group's adds must be committed before another cursor starts adding.
     */
    final void commit()
    {
        table.pool.groups[index].entries = table.jumps.toArray();
    }

    /**
     * Discards the pending properties through the builder's releaseAll instead of committing them
     * to the group.
     */
    final void clear()
    {
        table.jumps.releaseAll();
    }

    /**
     * Shallow copy: the target shares the same TokenBuilder and points at the same group.
     */
    public void copyTo(PropertyCursor target)
    {
        target.table = table;
        target.index = index;
    }

    public PropertyCursor copy()
    {
        PropertyCursor target = new PropertyCursor();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(PropertyCursor other)
    {
        return ObjectHelper.referenceOrEquals(other.table, table) && other.index == index;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((table == null) ? 0 : table.hashCode());
        result = prime * result + index;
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

        if (!(obj instanceof PropertyCursor))
        {
            return false;
        }

        return sameAs((PropertyCursor) obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((PropertyCursor) target);
    }
}
