/*
 * Delegates storage and reads to a List. It checks set_Item's index before calling the overridable
 * setItem, and turns addItem and removeItem into calls to insertItem and removeAt. A list passed
 * to the constructor is kept as the same object, so changes made through either reference show in
 * both.
 */
package com.aspose.email.system.collections.objectmodel;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Base for custom lists. Every change goes through the overridable insertItem, setItem,
 * removeAt and clear, so subclasses see all of them.
 */
public class Collection<T> implements IGenericList<T> {
    private final List<T> items;

    public Collection() {
        items = new List<T>();
    }

    public Collection(List<T> list) {
        if (list == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("list");
        }
        items = list;
    }

    protected List<T> getItems() {
        return items;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public T get_Item(int index) {
        return items.get_Item(index);
    }

    @Override
    public void set_Item(int index, T value) {
        // Checked here so an overriding setItem only receives valid positions.
        if (index < 0 || index >= items.size()) {
            throw new ArgumentOutOfRangeException("index");
        }
        setItem(index, value);
    }

    public void setItem(int index, T item) {
        items.set_Item(index, item);
    }

    @Override
    public void addItem(T item) {
        // Appends by inserting at size(), so a subclass sees additions as insertItem calls.
        insertItem(items.size(), item);
    }

    public void add(T item) {
        addItem(item);
    }

    @Override
    public void insertItem(int index, T item) {
        items.insertItem(index, item);
    }

    @Override
    public void removeAt(int index) {
        items.removeAt(index);
    }

    @Override
    public boolean removeItem(T item) {
        // Finds the first equal element, then removes it by position through removeAt so that any
        // override runs; returns false without calling it when the item is absent.
        int index = items.indexOf(item);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public boolean containsItem(T item) {
        return items.contains(item);
    }

    @Override
    public int indexOfItem(T item) {
        return items.indexOf(item);
    }

    @Override
    public void copyToTArray(T[] array, int arrayIndex) {
        // Goes through List.copyTo, so a null array raises ArgumentNullException and too little
        // room raises ArgumentException.
        items.copyTo(array, arrayIndex);
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public IGenericEnumerator<T> iterator() {
        return items.iterator();
    }
}
