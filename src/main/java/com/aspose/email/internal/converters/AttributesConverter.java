package com.aspose.email.internal.converters;

import com.aspose.email.internal.drawing.Attributes;
import com.aspose.email.internal.graphics.ContainerRecord;
import com.aspose.email.internal.graphics.EntryRecord;

/**
 * Makes attributes of a container object: each entry's payload under its position as key. A
 * missing container gives empty attributes.
 */
public final class AttributesConverter {
    private AttributesConverter() {
    }

    public static Attributes toAttributes(ContainerRecord container) {
        Attributes attributes = new Attributes();
        // A missing container or entry array gives empty attributes rather than an error.
        if (container == null || container.getEntries() == null)
            return attributes;
        EntryRecord[] entries = container.getEntries();
        // Null entries leave a gap, so keys remain the entries' positions, not a running count.
        for (int i = 0; i < entries.length; i++)
            if (entries[i] != null)
                attributes.set(i, entries[i].getPayload());
        return attributes;
    }
}
