package com.aspose.email.system.collections;

/**
 * An untyped list reached by index. It extends the raw ICollection so callers may view it as an
 * Iterable of the element type they stored.
 */
@SuppressWarnings("rawtypes")
public interface IList extends ICollection {
    void addItem(Object item);

    /**
     * index runs from 0 to size() - 1.
     */
    Object get_Item(int index);

    void set_Item(int index, Object value);

    int indexOf(Object item);

    void clear();
}
