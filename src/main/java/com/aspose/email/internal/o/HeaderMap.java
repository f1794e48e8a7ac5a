package com.aspose.email.internal.o;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * HTTP header fields in the order they were set; a repeated name keeps its values joined by commas.
 */
public final class HeaderMap {
    private final LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();

    /**
     * Names are case-sensitive here, so "Accept" and "accept" are separate fields.
     */
    void add(String name, String value) {
        String old = fields.get(name);
        fields.put(name, old == null ? value : old + "," + value);
    }

    void set(String name, String value) {
        fields.put(name, value);
    }

    public List<String> getKeys() {
        // Returns a copy, so changing the list leaves the map untouched.
        return new ArrayList<String>(fields.keySet());
    }

    public String getValue(String name) {
        return fields.get(name);
    }
}
