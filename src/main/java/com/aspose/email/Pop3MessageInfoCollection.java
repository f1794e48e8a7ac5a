/*
 * Keeps message infos in the order they were added. It offers indexed access and a count, and it
 * can be used in for-each loops through the iterator of the underlying list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The messages listed from a POP3 mailbox. */
public final class Pop3MessageInfoCollection implements Iterable<Pop3MessageInfo>
{
    private final List<Pop3MessageInfo> items = new List<Pop3MessageInfo>();

    public Pop3MessageInfoCollection()
    {
    }

    public final void addItem(Pop3MessageInfo info)
    {
        items.addItem(info);
    }

    public final Pop3MessageInfo get_Item(int index)
    {
        // Passes the index to the underlying list unchecked.
        return items.get_Item(index);
    }

    public final int size()
    {
        return items.size();
    }

    public final void clear()
    {
        items.clear();
    }

    @Override
    public java.util.Iterator<Pop3MessageInfo> iterator()
    {
        // Iterates the live list, so adding or clearing during iteration affects it.
        return items.iterator();
    }
}
