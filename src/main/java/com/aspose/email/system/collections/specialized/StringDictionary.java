/*
 * Wraps a Dictionary whose keys are stored in lower case. Every key-taking method passes its key
 * through key(), which rejects null and lower-cases it, so any casing reaches the same entry. Keys
 * from getKeys and from iteration therefore come back in lower case, while values are stored as
 * given.
 */
package com.aspose.email.system.collections.specialized;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Locale;

/**
 * String-to-string table whose keys are case-insensitive (stored in lower case). Reading a
 * missing key gives null.
 */
public class StringDictionary implements IGenericEnumerable<KeyValuePair<String, String>> {
    private final Dictionary<String, String> items = new Dictionary<String, String>();

    public StringDictionary() {
    }

    /**
     * Both "Name" and "NAME" become "name" and address the same entry.
     */
    private static String key(String key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        // Locale.ROOT keeps the result independent of the default locale, so "ID" becomes "id"
        // everywhere.
        return key.toLowerCase(Locale.ROOT);
    }

    public int size() {
        return items.size();
    }

    public String get_Item(String key) {
        // One-element array receives tryGetValue's result; it stays null when the key is absent,
        // so a missing key and a stored null value both read as null.
        String[] value = new String[1];
        items.tryGetValue(key(key), value);
        return value[0];
    }

    public void set_Item(String key, String value) {
        items.set_Item(key(key), value);
    }

    /** Throws ArgumentException if the key is present. */
    public void addItem(String key, String value) {
        items.addItem(key(key), value);
    }

    public boolean containsKey(String key) {
        return items.containsKey(key(key));
    }

    public boolean containsValue(String value) {
        // Values are not case-folded, so they are compared as stored.
        return items.containsValue(value);
    }

    public void removeItem(String key) {
        items.removeItemByKey(key(key));
    }

    public void clear() {
        items.clear();
    }

    public IGenericCollection<String> getKeys() {
        return items.getKeys();
    }

    public IGenericCollection<String> getValues() {
        return items.getValues();
    }

    @Override
    public IGenericEnumerator<KeyValuePair<String, String>> iterator() {
        return items.iterator();
    }
}
