/*
 * Holds folder infos in the order add was called and looks them up by position or by exact,
 * case-sensitive name; iteration walks the same list in the same order.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The folders listed from an IMAP server. */
public final class ImapFolderInfoCollection implements Iterable<ImapFolderInfo>
{
    private final List<ImapFolderInfo> items = new List<ImapFolderInfo>();

    public ImapFolderInfoCollection()
    {
    }

    public final void add(ImapFolderInfo info)
    {
        items.addItem(info);
    }

    public final ImapFolderInfo get_Item(int index)
    {
        return items.get_Item(index);
    }

    /** The folder with the given full name, or null. */
    public final ImapFolderInfo get_Item(String name)
    {
        // A linear scan, so with duplicate names the first folder added wins; folders whose name
        // is null are skipped, and a null argument matches nothing.
        for (ImapFolderInfo info : items)
        {
            if (info.getName() != null && info.getName().equals(name))
            {
                return info;
            }
        }
        return null;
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
    public java.util.Iterator<ImapFolderInfo> iterator()
    {
        return items.iterator();
    }
}
