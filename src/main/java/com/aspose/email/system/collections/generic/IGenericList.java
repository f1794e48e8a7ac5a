package com.aspose.email.system.collections.generic;

/**
 * A collection whose elements are reached by index.
 */
public interface IGenericList<T> extends IGenericCollection<T> {
    T get_Item(int index);

    void set_Item(int index, T value);

    int indexOfItem(T item);

    /**
     * index may equal size(), which appends; List rejects anything beyond.
     */
    void insertItem(int index, T item);

    void removeAt(int index);
}
