package com.aspose.email;

import java.util.TreeMap;

/** The variables of a template evaluation; names are compared without case. */
class VariableStore {
    /**
     * CASE_INSENSITIVE_ORDER makes Name and NAME one key, so setting either replaces the other's
     * value.
     */
    private final TreeMap<String, Object> values = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);

    void clear() {
        values.clear();
    }

    boolean containsKey(String name) {
        return values.containsKey(name);
    }

    Object get(String name) {
        return values.get(name);
    }

    void set(String name, Object value) {
        values.put(name, value);
    }
}
