package com.aspose.email;

/** A cache that keeps at most a given number of entries, dropping the least recently used. */
class BoundedCache<K, V> extends BlockCache<K, V>
{
    BoundedCache(int capacity)
    {
        // Same eviction as BlockCache; only the capacity must be given here.
        super(capacity);
    }
}
