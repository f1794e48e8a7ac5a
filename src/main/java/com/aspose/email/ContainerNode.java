/*
 * A named range that owns name/value entries and a list of child nodes. NodeTreeBuilder fills the
 * children while it reads nodes up to the matching closing tag, and it skips that step for flagged
 * nodes.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ContainerNode extends IntPair
{
    private final String name;
    private final EntryList entries;
    private final IntPairList children;
    private boolean flagged;

    public ContainerNode(int begin, int end, String name)
    {
        super(begin, end);
        this.name = name;
        entries = new EntryList();
        children = new IntPairList();
    }

    public EntryList getEntries()
    {
        return entries;
    }

    /**
     * Scans the entries in order and compares names ignoring case. When a name appears more than
     * once the first entry wins, and null is returned when no entry matches.
     */
    public IntPairBase findValue(String key)
    {
        for (NameValuePair entry : entries)
            if (StringHelper.compare(entry.getName(), key, true) == 0)
                return entry.getValue();

        return null;
    }

    public IntPairList getChildren()
    {
        return children;
    }

    public String getName()
    {
        return name;
    }

    public boolean isFlagged()
    {
        return flagged;
    }

    public void setFlagged(boolean value)
    {
        flagged = value;
    }
}
