package com.aspose.email.system.collections.generic;

/**
 * A sequence that can be walked with an IGenericEnumerator (and with for-each).
 */
public interface IGenericEnumerable<T> extends Iterable<T> {
    /**
     * The narrower return type gives callers reset and dispose, and for-each still works.
     */
    @Override
    IGenericEnumerator<T> iterator();
}
