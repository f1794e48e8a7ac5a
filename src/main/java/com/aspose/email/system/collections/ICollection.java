package com.aspose.email.system.collections;

/**
 * A sized sequence of elements.
 */
public interface ICollection<T> extends Iterable<T> {
    /**
     * Number of elements the sequence yields.
     */
    int size();
}
