/*
 * Growable array of LengthValue items tied to a CompactTrace owner and used as a value type. add
 * copies each item into its slot, toArray hands out a trimmed array and empties the list, and
 * releaseAll hands owner references back before emptying it. copy and copyTo share the items array
 * instead of duplicating it.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class PropertyList extends Struct
{
    CompactTrace owner;
    LengthValue[] items;
    /**
     * Number of slots in use; items may be longer.
     */
    int count;

    public PropertyList()
    {
    }

    PropertyList(CompactTrace owner)
    {
        this.owner = owner;
        this.items = null;
        this.count = 0;
    }

    final int getCount()
    {
        return count;

    }

    final LengthValue getItem(int index)
    {
        return items[index];
    }

    /**
     * Starts with 4 slots and doubles when full: the fifth add grows 4 to 8 and the ninth grows 8
     * to 16. The value is copied into the element already at items[count] through copyTo, so that
     * slot must hold an instance.
     */
    final void add(LengthValue property)
    {
        if (items == null)
        {
            items = (LengthValue[]) Array.unboxing(
                Array.createInstance(com.aspose.email.internal.util.Bits.typeOf(LengthValue.class), 4));
        }
        else if (count == items.length)
        {
            LengthValue[] newArray = (LengthValue[]) Array.unboxing(
                Array.createInstance(com.aspose.email.internal.util.Bits.typeOf(LengthValue.class), count * 2));
            Array.copy(Array.boxing(items), 0, Array.boxing(newArray), 0, count);
            items = newArray;
        }

        property.copyTo(items[count++]);
    }

    final LengthValue[] toArray()
    {
        // An empty list gives null, not an empty array.
        if (count == 0)
        {
            return null;
        }

        LengthValue[] list = (LengthValue[]) Array.unboxing(
            Array.createInstance(com.aspose.email.internal.util.Bits.typeOf(LengthValue.class), count));
        Array.copy(Array.boxing(items), 0, Array.boxing(list), 0, count);
        // Resetting the count means a second toArray with no adds in between returns null; the
        // backing array is kept for reuse.
        count = 0;
        return list;
    }

    /**
     * Only items that report isAutoOrPercent hand a copy back to the owner through releaseRef; the
     * count is then reset either way.
     */
    final void releaseAll()
    {
        for (int i = 0; i < count; i++)
        {
            if (items[i].isAutoOrPercent())
            {
                owner.releaseRef(items[i].copy());
            }
        }

        count = 0;
    }

    /**
     * The target shares items, so adds through either copy write into the same array until one of
     * them grows.
     */
    public void copyTo(PropertyList target)
    {
        target.owner = owner;
        target.items = items;
        target.count = count;
    }

    public PropertyList copy()
    {
        PropertyList target = new PropertyList();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(PropertyList other)
    {
        return ObjectHelper.referenceOrEquals(other.owner, owner)
            && ObjectHelper.referenceOrEquals(other.items, items) && other.count == count;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
        // Arrays.hashCode covers the whole array, including slots past count.
        result = prime * result + Arrays.hashCode(items);
        result = prime * result + count;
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

        if (!(obj instanceof PropertyList))
        {
            return false;
        }

        return sameAs((PropertyList) obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((PropertyList) target);
    }
}
