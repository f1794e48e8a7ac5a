/*
 * Supplies the storage for KeyedPairs: a LinkedHashMap from a lookup key to the stored pair, which
 * keeps insertion order for enumeration. With no comparer, the caller's key is used as the map
 * key; with one, each key is wrapped so that the map's equals and hashCode calls go to the
 * comparer.
 */
package com.aspose.email.system.collections.generic;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hash dictionary; keys compare with equals/hashCode or with the given comparer. Enumerates in
 * insertion order.
 */
public class Dictionary<TKey, TValue> extends KeyedPairs<TKey, TValue> {
    private final LinkedHashMap<Object, KeyValuePair<TKey, TValue>> pairs;
    private final IGenericEqualityComparer<TKey> comparer;

    public Dictionary() {
        this(0, null);
    }

    public Dictionary(int capacity) {
        this(capacity, null);
    }

    public Dictionary(IGenericEqualityComparer<TKey> comparer) {
        this(0, comparer);
    }

    public Dictionary(int capacity, IGenericEqualityComparer<TKey> comparer) {
        if (capacity < 0) {
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("capacity");
        }
        // Sizes the map so it can hold capacity entries under the default 0.75 load factor without
        // rehashing, with 16 as the floor: a capacity of 30 gives an initial size of 41.
        this.pairs = new LinkedHashMap<Object, KeyValuePair<TKey, TValue>>(Math.max(16, capacity * 4 / 3 + 1));
        this.comparer = comparer;
    }

    public Dictionary(IGenericDictionary<TKey, TValue> source) {
        this(source, null);
    }

    public Dictionary(IGenericDictionary<TKey, TValue> source, IGenericEqualityComparer<TKey> comparer) {
        // The this(...) call must come first, so a null source is given size 0 here and then
        // rejected just after with ArgumentNullException.
        this(source == null ? 0 : source.size(), comparer);
        if (source == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("dictionary");
        }
        for (KeyValuePair<TKey, TValue> pair : source) {
            // Copies through addItem, so a source whose keys clash under the new comparer throws
            // ArgumentException.
            addItem(pair.getKey(), pair.getValue());
        }
    }

    public IGenericEqualityComparer<TKey> getComparer() {
        return comparer;
    }

    @Override
    Map<Object, KeyValuePair<TKey, TValue>> map() {
        return pairs;
    }

    @Override
    Object lookupKey(TKey key) {
        return comparer == null ? key : new ComparedKey(key);
    }

    /** A key whose equality and hash come from the comparer. */
    private final class ComparedKey {
        private final TKey key;

        ComparedKey(TKey key) {
            this.key = key;
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object obj) {
            // Equality and hash both come from the enclosing dictionary's comparer, which keeps
            // them consistent inside the map.
            return obj instanceof Dictionary.ComparedKey && comparer.equalsT(key, ((ComparedKey) obj).key);
        }

        @Override
        public int hashCode() {
            return comparer.hashCodeT(key);
        }
    }
}
