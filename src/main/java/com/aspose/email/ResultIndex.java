package com.aspose.email;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** The parts of a fetched message structure by name (file name or part path), without case. */
class ResultIndex {
    private final LinkedHashMap<String, ResultSet> entries = new LinkedHashMap<String, ResultSet>();

    void add(String name, ResultSet entry) {
        // Keys are lowercased with Locale.ROOT, so lookups do not depend on the default locale. A
        // repeated name replaces the earlier part but keeps its place in the order. The name must
        // not be null.
        entries.put(name.toLowerCase(Locale.ROOT), entry);
    }

    /** The part with exactly this name, or null. */
    ResultSet find(String name) {
        // Null is not found, rather than an error.
        return name == null ? null : entries.get(name.toLowerCase(Locale.ROOT));
    }

    /** The first part whose name starts with the given text, or null. */
    ResultSet findPrefix(String prefix) {
        if (prefix == null) {
            return null;
        }
        // The prefix is lowercased the same way the keys are.
        String key = prefix.toLowerCase(Locale.ROOT);
        // Parts are checked in the order they were added, so with several matches the first one
        // added wins.
        for (Map.Entry<String, ResultSet> e : entries.entrySet()) {
            if (e.getKey().startsWith(key)) {
                return e.getValue();
            }
        }
        return null;
    }
}
