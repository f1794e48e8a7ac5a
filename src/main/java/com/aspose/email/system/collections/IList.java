package com.aspose.email.system.collections;

/**
 * An untyped list reached by index.
 */
public interface IList extends ICollection<Object> {
    void addItem(Object item);

    Object get_Item(int index);

    void set_Item(int index, Object value);

    int indexOf(Object item);

    void clear();
}
