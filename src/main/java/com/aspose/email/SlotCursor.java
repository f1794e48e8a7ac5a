/*
 * Handle on one descriptor in a TokenBuilder's pool. putItem stores attribute values in the
 * owner's auxStack under slot key 0. sync exports what auxStack has gathered into the descriptor
 * at index: it replaces the descriptor's attribute array and copies the summary and key flags into
 * its range and span. Two cursors are equal when they share owner and index.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class SlotCursor extends Struct
{
    private TokenBuilder owner;
    private int index;

    public SlotCursor()
    {
    }

    SlotCursor(TokenBuilder owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    final void putItem(int attrKey, LengthValue value)
    {
        owner.auxStack.put(0, attrKey, value.copy());
    }

    final void sync()
    {
        // One-element arrays act as out parameters for exportTo; the results are written back to
        // the descriptor below.
        Attribute[][] attrs = {owner.pool.descriptors[index].attrs};
        Attributes[] summary = {owner.pool.descriptors[index].range};
        FlagSet[] tracker = {owner.pool.descriptors[index].span};
        owner.auxStack.exportTo(attrs, summary, tracker);
        owner.pool.descriptors[index].attrs = attrs[0];
        // Copies into the existing range and span objects rather than replacing them, so other
        // references to those objects see the new contents.
        summary[0].copyTo(owner.pool.descriptors[index].range);
        tracker[0].copyTo(owner.pool.descriptors[index].span);
    }

    /**
     * Copies the owner reference, so both cursors act on the same builder.
     */
    public void copyTo(SlotCursor destination)
    {
        destination.owner = owner;
        destination.index = index;
    }

    public SlotCursor copy()
    {
        SlotCursor temp = new SlotCursor();
        this.copyTo(temp);
        return temp;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean sameState(SlotCursor other)
    {
        return ObjectHelper.referenceOrEquals(other.owner, owner) && other.index == index;
    }

    @Override
    public int hashCode()
    {
        int prime = 31;
        int result = 1;
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
        result = prime * result + index;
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
        if (!(obj instanceof SlotCursor))
            return false;

        return sameState((SlotCursor)obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((SlotCursor)target);
    }

}
