package com.aspose.email.internal.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * String keys with one or more string values each; keys iterate in insertion order and
 * get joins the values of a key with commas (NameValueCollection).
 */
public class NameValueCollection implements Iterable<String> {
    private final LinkedHashMap<String, List<String>> entries = new LinkedHashMap<String, List<String>>();

    public void add(String name, String value) {
        // Repeated adds keep every value in order; the name keeps its first position.
        entries.computeIfAbsent(name, k -> new ArrayList<String>()).add(value);
    }

    public String get(String name) {
        List<String> values = entries.get(name);
        if (values == null) {
            // An unknown name gives null; a name whose values are all null gives an empty string.
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            if (v == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(v);
        }
        return sb.toString();
    }

    @Override
    public Iterator<String> iterator() {
        // Iterates names only, in first-insertion order.
        return entries.keySet().iterator();
    }
}
