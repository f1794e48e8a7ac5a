/*
 * Gives its base class a TreeMap as storage through map() and uses each key unchanged as the
 * lookup key, so entries stay in key order. With a null comparer the TreeMap uses natural
 * ordering, which needs Comparable keys.
 */
package com.aspose.email.system.collections.generic;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Dictionary kept sorted by key (natural order or the given comparer).
 */
public class SortedDictionary<TKey, TValue> extends KeyedPairs<TKey, TValue> {
    /**
     * Package-private so that SortedList can walk and search the entries directly.
     */
    final TreeMap<Object, KeyValuePair<TKey, TValue>> pairs;
    private final Comparator<? super TKey> comparer;

    public SortedDictionary() {
        this((Comparator<? super TKey>) null);
    }

    @SuppressWarnings("unchecked")
    public SortedDictionary(Comparator<? super TKey> comparer) {
        this.comparer = comparer;
        this.pairs = new TreeMap<Object, KeyValuePair<TKey, TValue>>(comparer == null ? null : (Comparator<Object>) comparer);
    }

    public Comparator<? super TKey> getComparer() {
        return comparer;
    }

    @Override
    Map<Object, KeyValuePair<TKey, TValue>> map() {
        return pairs;
    }

    @Override
    Object lookupKey(TKey key) {
        return key;
    }
}
