package com.aspose.email.system.collections.generic;

/**
 * A sized collection that can be changed.
 */
public interface IGenericCollection<T> extends IGenericEnumerable<T> {
    int size();

    void addItem(T item);

    void clear();

    boolean containsItem(T item);

    boolean removeItem(T item);

    /**
     * array must have room for size() elements from arrayIndex on.
     */
    void copyToTArray(T[] array, int arrayIndex);

    boolean isReadOnly();
}
