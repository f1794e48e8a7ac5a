package com.aspose.email;

import com.aspose.email.internal.runtime.UInt32Value;

/** A record of a B-tree on heap: its key (a row id or property id) and its data. */
class TableEntry
{
    private final UInt32Value key;
    private final byte[] data;

    TableEntry(UInt32Value key, byte[] data)
    {
        this.key = key;
        this.data = data;
    }

    UInt32Value getKey()
    {
        return key;
    }

    byte[] getData()
    {
        return data;
    }
}
