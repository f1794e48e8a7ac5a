package com.aspose.email.system.collections;

/**
 * A key/value pair of an untyped dictionary (Hashtable).
 */
public class DictionaryEntry {
    private final Object key;
    private final Object value;

    /**
     * Key and value are fixed at construction; neither is checked for null.
     */
    public DictionaryEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
