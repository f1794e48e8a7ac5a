/*
 * Adds position-based access to SortedDictionary, where a position is a key's rank in the
 * TreeMap's sorted order. Lookups by position walk the entries from the smallest key, so their
 * time grows with the index.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Comparator;

/**
 * Dictionary kept sorted by key (natural order or the given comparer), also reachable by index.
 */
public class SortedList<TKey, TValue> extends SortedDictionary<TKey, TValue> {
    public SortedList() {
        this((Comparator<? super TKey>) null);
    }

    public SortedList(int capacity) {
        this((Comparator<? super TKey>) null);
        // Only checked for being non-negative; TreeMap storage has no capacity to set.
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
    }

    public SortedList(Comparator<? super TKey> comparer) {
        super(comparer);
    }

    private KeyValuePair<TKey, TValue> pairAt(int index) {
        if (index < 0 || index >= size()) {
            throw new ArgumentOutOfRangeException("index");
        }
        int i = 0;
        // Walks the values in key order: with keys b, d, k, index 2 gives the pair for k.
        for (KeyValuePair<TKey, TValue> pair : pairs.values()) {
            if (i++ == index) {
                return pair;
            }
        }
        throw new ArgumentOutOfRangeException("index");
    }

    public TKey getKey(int index) {
        return pairAt(index).getKey();
    }

    public TValue getByIndex(int index) {
        return pairAt(index).getValue();
    }

    public int indexOfKey(TKey key) {
        if (key == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("key");
        }
        if (!pairs.containsKey(key)) {
            return -1;
        }
        // headMap holds the keys strictly less than key, so its size is the key's position: with
        // keys a, c, f, indexOfKey(f) is 2.
        return pairs.headMap(key).size();
    }

    public int indexOfValue(TValue value) {
        int i = 0;
        // Comparison uses Objects.equals; when values repeat, the lowest key's position is
        // returned.
        for (KeyValuePair<TKey, TValue> pair : pairs.values()) {
            if (java.util.Objects.equals(pair.getValue(), value)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public void removeAt(int index) {
        pairs.remove(pairAt(index).getKey());
    }
}
