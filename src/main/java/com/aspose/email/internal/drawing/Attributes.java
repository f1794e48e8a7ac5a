package com.aspose.email.internal.drawing;

import java.util.HashMap;
import java.util.Map;

/**
 * Pen attributes by key: values set for a pen, the others keeping their defaults.
 */
public class Attributes {
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    public boolean has(int key) {
        // Also true for a key set to null, which get cannot tell apart from an unset key.
        return values.containsKey(key);
    }

    /** The value of the key, or null when it is not set. */
    public Object get(int key) {
        return values.get(key);
    }

    public void set(int key, Object value) {
        values.put(key, value);
    }

    public void clear() {
        values.clear();
    }
}
