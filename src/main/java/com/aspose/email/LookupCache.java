package com.aspose.email;

import java.util.concurrent.ConcurrentHashMap;

/** A cache of look-up results shared between threads; entries stay until removed. */
class LookupCache<K, V>
{
    /**
     * ConcurrentHashMap rejects null keys and values, so get, put and remove throw on a null key,
     * and put throws on a null value.
     */
    private final ConcurrentHashMap<K, V> items = new ConcurrentHashMap<K, V>();

    /** The cached value, or null. */
    V get(K key)
    {
        return items.get(key);
    }

    void put(K key, V value)
    {
        items.put(key, value);
    }

    void remove(K key)
    {
        items.remove(key);
    }
}
