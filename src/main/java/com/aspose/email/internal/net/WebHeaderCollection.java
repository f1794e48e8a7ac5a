package com.aspose.email.internal.net;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * HTTP header fields by case-insensitive name; several values of one name are joined with
 * commas.
 */
public class WebHeaderCollection {
    /**
     * Lower-cased name maps to a pair: the name as first spelled, then the value.
     */
    private final Map<String, String[]> fields = new LinkedHashMap<String, String[]>();

    private static String key(String name) {
        if (name == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("name");
        }
        return name.toLowerCase(Locale.ROOT);
    }

    /** Replaces the value of the header. */
    public void set(String name, String value) {
        // Replaces the stored spelling of the name as well as the value. A null value is stored as
        // "".
        fields.put(key(name), new String[] {name, value == null ? "" : value});
    }

    /** Adds a value to the header, after any it already has. */
    public void add(String name, String value) {
        String[] old = fields.get(key(name));
        String v = value == null ? "" : value;
        // The spelling first given is kept: add("Accept", "a") then add("accept", "b") gives
        // "Accept: a,b".
        fields.put(key(name), new String[] {old == null ? name : old[0], old == null ? v : old[1] + "," + v});
    }

    public void remove(String name) {
        fields.remove(key(name));
    }

    /** The value of the header, or null when it is not set. */
    public String get(String name) {
        String[] v = fields.get(key(name));
        return v == null ? null : v[1];
    }

    public String get_Item(String name) {
        return get(name);
    }

    public void set_Item(String name, String value) {
        set(name, value);
    }

    public boolean contains(String name) {
        return fields.containsKey(key(name));
    }

    public String[] getAllKeys() {
        List<String> names = new ArrayList<String>();
        for (String[] v : fields.values()) {
            names.add(v[0]);
        }
        return names.toArray(new String[0]);
    }

    public int getCount() {
        return fields.size();
    }

    public int size() {
        return fields.size();
    }

    public void clear() {
        fields.clear();
    }

    @Override
    public String toString() {
        // Each field becomes "Name: value\r\n", and a final blank line ends the header block.
        StringBuilder sb = new StringBuilder();
        for (String[] v : fields.values()) {
            sb.append(v[0]).append(": ").append(v[1]).append("\r\n");
        }
        return sb.append("\r\n").toString();
    }
}
