package com.aspose.email.system.collections;

import com.aspose.email.system.collections.generic.List;

/**
 * Untyped growable list. It extends the raw List so callers may view it as an Iterable of the
 * element type they stored.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ArrayList extends List implements IList {
    public ArrayList() {
        super();
    }

    public ArrayList(int capacity) {
        super(capacity);
    }

    public ArrayList(Iterable<?> items) {
        // Items are copied into a fresh list first; a null source throws ArgumentNullException
        // naming "c".
        super((Iterable) copy(items));
    }

    private static java.util.List<Object> copy(Iterable<?> items) {
        if (items == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("c");
        }
        java.util.ArrayList<Object> list = new java.util.ArrayList<Object>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /** Shallow copy. */
    public Object deepClone() {
        // The new list holds the same element objects as this one.
        return new ArrayList(this);
    }
}
