package com.aspose.email.internal.imaging;

/**
 * An object whose data can be loaded into memory ahead of use.
 */
public interface Cacheable {
    /** True once the data is in memory. */
    boolean isCached();

    /** Loads the data into memory. */
    void cacheData();
}
