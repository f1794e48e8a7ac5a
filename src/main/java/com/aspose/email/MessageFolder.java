/*
 * Tree node for a named folder, with an entry index and size. Children are kept in a SortedList
 * ordered by StringLengthComparator, so shorter names come first. A folder created by name only
 * has entry index -1 and size 0.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedList;

class MessageFolder
{
    private final String name;
    private long entryIndex = -1;
    private final SortedList<String, MessageFolder> children;
    private long entrySize;

    MessageFolder(String name)
    {
        this.name = name;
        children = new SortedList<String, MessageFolder>(StringLengthComparator.create());
    }

    MessageFolder(String name, long entrySize, long entryIndex)
    {
        this(name);
        this.entryIndex = entryIndex;
        this.entrySize = entrySize;
    }

    public String getName()
    {
        return name;
    }

    public long getEntryIndex()
    {
        return entryIndex;
    }

    public SortedList<String, MessageFolder> getChildren()
    {
        return children;
    }

    public long getEntrySize()
    {
        return entrySize;
    }

    /**
     * Scans every child and compares keys with StringHelper.areEqual, returning the first match or
     * null.
     */
    MessageFolder findChild(String subFolderName)
    {
        for (KeyValuePair<String, MessageFolder> item : getChildren())
        {
            if (StringHelper.areEqual(item.getKey(), subFolderName))
                return item.getValue();
        }
        return null;
    }
}
