package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/** Copies one stream of an OLE object's storage into the object's properties (one property per stream). */
class PropertyStreamWriter
{
    private final String name;

    PropertyStreamWriter(String name)
    {
        this.name = name;
    }

    String getName()
    {
        return name;
    }

    /** Adds the stream named like the entry to the storage, keyed by its position. */
    void write(MapiPropertyCollection storage, MessageSource entry, PropertyStreamCollection streams)
    {
        MemoryStream stream = streams.getStream(entry.getName());
        // An entry with no matching stream is skipped and nothing is added.
        if (stream == null)
        {
            return;
        }
        // The new property is keyed by the storage size before adding, e.g. 2 when two properties
        // are already there.
        long index = storage.size();
        storage.add(index, new MapiProperty(entry.getName(), index, 6L, stream.toArray()));
    }
}
