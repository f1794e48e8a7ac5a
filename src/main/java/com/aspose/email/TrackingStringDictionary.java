/*
 * Stores string values under case-insensitive keys, in insertion order, and raises a changed flag
 * on each edit that alters the contents. Keys are lower-cased with Locale.ROOT for lookup, while
 * the spelling first given for each key is kept for getKeys and copyTo. Only setChanged clears the
 * flag.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Ordered string map with case-insensitive keys that records whether it was changed. */
class TrackingStringDictionary {
    // lower-cased key -> {original key, value}
    private final LinkedHashMap<String, String[]> items = new LinkedHashMap<String, String[]>();
    private boolean changed;

    private static String norm(String key) {
        if (key == null) {
            // Because get_Item, set_Item, add, containsKey and remove all go through this method,
            // each of them throws on a null key.
            throw new AsposeArgumentNullException("key");
        }
        return key.toLowerCase(Locale.ROOT);
    }

    public String get_Item(String key) {
        String[] entry = items.get(norm(key));
        return entry == null ? null : entry[1];
    }

    public void set_Item(String key, String value) {
        String k = norm(key);
        String[] entry = items.get(k);
        if (entry == null) {
            items.put(k, new String[] {key, value});
            changed = true;
        } else if (value == null ? entry[1] != null : !value.equals(entry[1])) {
            // Only a different value marks the map changed, and null compared with null counts as
            // equal. Setting "Subject" on an existing "subject" keeps the stored spelling
            // "subject".
            entry[1] = value;
            changed = true;
        }
    }

    public void add(String key, String value) {
        String k = norm(key);
        if (items.containsKey(k)) {
            throw new AsposeArgumentException("key");
        }
        items.put(k, new String[] {key, value});
        changed = true;
    }

    public boolean containsKey(String key) {
        return items.containsKey(norm(key));
    }

    public boolean remove(String key) {
        boolean removed = items.remove(norm(key)) != null;
        // This only ever raises the flag, so removing a missing key keeps an earlier change
        // recorded.
        changed |= removed;
        return removed;
    }

    public void clear() {
        if (!items.isEmpty()) {
            items.clear();
            changed = true;
        }
    }

    public int size() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }

    /** The keys in the order they were added, as first written. */
    public Iterable<String> getKeys() {
        ArrayList<String> keys = new ArrayList<String>(items.size());
        for (String[] entry : items.values()) {
            keys.add(entry[0]);
        }
        return keys;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean value) {
        changed = value;
    }

    void copyTo(TrackingStringDictionary target) {
        for (Map.Entry<String, String[]> e : items.entrySet()) {
            // Entries go through set_Item, so the target keeps its own spellings for keys it
            // already has and marks itself changed only for new or different values.
            target.set_Item(e.getValue()[0], e.getValue()[1]);
        }
    }
}
