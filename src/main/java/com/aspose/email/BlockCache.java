/*
 * Wraps an access-ordered LinkedHashMap whose removeEldestEntry hook evicts the least recently
 * touched entry once an insert pushes the size past the capacity; put and addItem insert alike.
 */
package com.aspose.email;

import java.util.LinkedHashMap;
import java.util.Map;

/** A bounded cache of decoded PST structures; the least recently used entries are dropped first. */
class BlockCache<K, V>
{
    private static final int DEFAULT_CAPACITY = 1024;

    private final LinkedHashMap<K, V> items;

    BlockCache()
    {
        this(DEFAULT_CAPACITY);
    }

    BlockCache(final int capacity)
    {
        // The true argument orders entries by access, so get and put both move a key to the tail.
        items = new LinkedHashMap<K, V>(16, 0.75f, true)
        {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest)
            {
                return size() > capacity;
            }
        };
    }

    /** The cached value, or null. */
    V get(K key)
    {
        return items.get(key);
    }

    void put(K key, V value)
    {
        items.put(key, value);
    }

    void addItem(K key, V value)
    {
        items.put(key, value);
    }

    boolean tryGetValue(K key, V[] value)
    {
        value[0] = items.get(key);
        // A key stored with a null value reads as a miss.
        return value[0] != null;
    }

    void remove(K key)
    {
        items.remove(key);
    }

    void clear()
    {
        items.clear();
    }
}
