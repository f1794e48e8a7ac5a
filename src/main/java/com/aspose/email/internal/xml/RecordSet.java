package com.aspose.email.internal.xml;

import com.aspose.email.system.IDisposable;

/**
 * The records an open response section holds, read as markup one at a time.
 */
public class RecordSet implements IDisposable {
    private final java.util.ArrayDeque<String> records = new java.util.ArrayDeque<String>();
    private String current;

    /**
     * A null record gives an empty set, so hasNext is false at once.
     */
    RecordSet(String record) {
        if (record != null) {
            records.add(record);
        }
    }

    public boolean hasNext() {
        return !records.isEmpty();
    }

    public String readText() {
        current = records.poll();
        // Past the end, this returns an empty string rather than null.
        return current == null ? "" : current;
    }

    @Override
    public void dispose() {
        records.clear();
    }
}
