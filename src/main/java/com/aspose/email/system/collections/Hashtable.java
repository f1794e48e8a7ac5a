/*
 * Wraps a Dictionary of Object keys and values and forwards each operation to it, changing only
 * reads: get_Item looks the key up with tryGetValue and yields null for a missing key instead of
 * throwing. Null keys are still refused by the underlying dictionary, and enumeration and the key
 * and value views follow its insertion order.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * Untyped hash table. Unlike Dictionary, reading a missing key gives null.
 */
public class Hashtable implements IGenericEnumerable<KeyValuePair<Object, Object>>, ICollection<KeyValuePair<Object, Object>> {
    private final Dictionary<Object, Object> items;
    /**
     * Only handed out through getSyncRoot; no method here locks on it.
     */
    private final Object syncRoot = new Object();

    public Hashtable() {
        items = new Dictionary<Object, Object>();
    }

    public Hashtable(int capacity) {
        items = new Dictionary<Object, Object>(capacity);
    }

    @SuppressWarnings("unchecked")
    public Hashtable(IGenericEqualityComparer comparer) {
        // The raw comparer is cast to the Object-keyed form that the dictionary needs.
        items = new Dictionary<Object, Object>((IGenericEqualityComparer<Object>) comparer);
    }

    public int size() {
        return items.size();
    }

    public Object get_Item(Object key) {
        // The one-slot array receives the value from tryGetValue; on a miss it holds null, which
        // is returned as is.
        Object[] value = new Object[1];
        items.tryGetValue(key, value);
        return value[0];
    }

    public void set_Item(Object key, Object value) {
        // Adds or replaces, unlike addItem.
        items.set_Item(key, value);
    }

    /** Throws ArgumentException if the key is present. */
    public void addItem(Object key, Object value) {
        items.addItem(key, value);
    }

    public boolean containsKey(Object key) {
        return items.containsKey(key);
    }

    public boolean contains(Object key) {
        return items.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return items.containsValue(value);
    }

    public void removeItem(Object key) {
        // The removal result is ignored, so removing a missing key does nothing.
        items.removeItemByKey(key);
    }

    public void clear() {
        items.clear();
    }

    /**
     * These are live read-only views of the dictionary and reflect later changes.
     */
    public IGenericCollection<Object> getKeys() {
        return items.getKeys();
    }

    public IGenericCollection<Object> getValues() {
        return items.getValues();
    }

    /** Object to lock on when the table is shared between threads. */
    public Object getSyncRoot() {
        return syncRoot;
    }

    @Override
    public IGenericEnumerator<KeyValuePair<Object, Object>> iterator() {
        return items.iterator();
    }
}
