/*
 * Extends ArrayList with .NET-style members: bounds-checked item access, range operations,
 * predicate searches, copying into arrays, and a capacity value that can be read back. Every
 * method taking (index, count) validates through checkRange, and single positions go through
 * checkIndex or an inline test that also allows size(), so bad input fails before the list
 * changes. Bulk insertion takes a snapshot of the source before calling addAll. Iteration hands
 * out an Enumerator that can start over by asking ArrayList for a fresh iterator.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.system.Array;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Objects;

/**
 * Growable indexed list. Index errors throw ArgumentOutOfRangeException; range methods take
 * (index, count), not (from, to). The .NET-style methods (addItem, get_Item ...) work on the
 * storage directly, so subclasses may override the java.util ones (add, get ...) to route into
 * them without recursion.
 */
public class List<T> extends java.util.ArrayList<T> implements IGenericList<T>, com.aspose.email.system.collections.ICollection<T> {

    public List() {
        super();
    }

    /**
     * checkCapacity is static because it runs inside the super call, before the object exists; it
     * turns a negative value into ArgumentOutOfRangeException instead of ArrayList's
     * IllegalArgumentException.
     */
    public List(int capacity) {
        super(checkCapacity(capacity));
    }

    public List(Iterable<? extends T> items) {
        super();
        if (items == null) {
            throw new ArgumentNullException("collection");
        }
        for (T item : items) {
            // super.add skips any subclass override of add while the object is still being
            // constructed.
            super.add(item);
        }
    }

    private static int checkCapacity(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        return capacity;
    }

    /**
     * Valid positions are 0 to size() - 1, so an empty list rejects every index.
     */
    private void checkIndex(int index) {
        if (index < 0 || index >= size()) {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    /**
     * With size 5 and index 3, count may be at most 2; count 3 gives 5 - 3 = 2 < 3 and raises
     * ArgumentException. An index past the end also fails, because size() - index becomes
     * negative. A negative index is reported before a negative count.
     */
    private void checkRange(int index, int count) {
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count");
        }
        if (size() - index < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
    }

    @Override
    public void addItem(T item) {
        super.add(item);
    }

    @Override
    public T get_Item(int index) {
        // Raises ArgumentOutOfRangeException rather than ArrayList's IndexOutOfBoundsException.
        checkIndex(index);
        return super.get(index);
    }

    @Override
    public void set_Item(int index, T value) {
        checkIndex(index);
        super.set(index, value);
    }

    @Override
    public int indexOfItem(T item) {
        return super.indexOf(item);
    }

    public int indexOf(T item, int index) {
        // An index above size() gives a negative count here, but the three-argument form rejects
        // that index first.
        return indexOf(item, index, size() - index);
    }

    public int indexOf(T item, int index, int count) {
        // Tested before checkRange so that an index past the end is reported as out of range, not
        // as a bad offset and length; index == size() is allowed and finds nothing.
        if (index < 0 || index > size()) {
            throw new ArgumentOutOfRangeException("index");
        }
        checkRange(index, count);
        for (int i = index; i < index + count; i++) {
            // Objects.equals lets a null item match a null element.
            if (Objects.equals(get(i), item)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void insertItem(int index, T item) {
        // index == size() is allowed and appends.
        if (index < 0 || index > size()) {
            throw new ArgumentOutOfRangeException("index");
        }
        super.add(index, item);
    }

    @Override
    public void removeAt(int index) {
        checkIndex(index);
        super.remove(index);
    }

    @Override
    public boolean removeItem(T item) {
        return super.remove(item);
    }

    @Override
    public boolean containsItem(T item) {
        return super.contains(item);
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void copyToTArray(T[] array, int arrayIndex) {
        copyTo(array, arrayIndex);
    }

    public void copyTo(T[] array) {
        copyTo(array, 0);
    }

    public void copyTo(T[] array, int arrayIndex) {
        copyTo(0, array, arrayIndex, size());
    }

    /**
     * Copies count elements from source position index into array starting at arrayIndex. Copying
     * 3 elements into a length-4 array at arrayIndex 2 fails because 4 - 2 = 2 < 3; a negative
     * arrayIndex also raises ArgumentException here.
     */
    public void copyTo(int index, T[] array, int arrayIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        checkRange(index, count);
        if (arrayIndex < 0 || array.length - arrayIndex < count) {
            throw new ArgumentException("Destination array was not long enough.");
        }
        for (int i = 0; i < count; i++) {
            array[arrayIndex + i] = get(index + i);
        }
    }

    public void addRange(Iterable<? extends T> items) {
        // A null source is rejected inside insertRange.
        insertRange(size(), items);
    }

    public void addRange(T[] items) {
        // Checked here because Arrays.asList cannot wrap a null array.
        if (items == null) {
            throw new ArgumentNullException("collection");
        }
        insertRange(size(), java.util.Arrays.asList(items));
    }

    public void insertRange(int index, Iterable<? extends T> items) {
        if (items == null) {
            throw new ArgumentNullException("collection");
        }
        if (index < 0 || index > size()) {
            throw new ArgumentOutOfRangeException("index");
        }
        // The source is read completely before this list changes, so passing this list or one of
        // its views as the source works. addAll also needs a Collection, not an Iterable.
        java.util.ArrayList<T> copy = new java.util.ArrayList<T>();
        for (T item : items) {
            copy.add(item);
        }
        addAll(index, copy);
    }

    /** Removes count elements starting at index. */
    @Override
    public void removeRange(int index, int count) {
        checkRange(index, count);
        // ArrayList's removeRange takes an exclusive end, so (2, 3) becomes (2, 5) and removes
        // positions 2, 3 and 4.
        super.removeRange(index, index + count);
    }

    /** A new list with count elements starting at index. */
    public List<T> getRange(int index, int count) {
        checkRange(index, count);
        // The new list holds the same element references, but adding to it or removing from it
        // leaves this list unchanged.
        List<T> result = new List<T>(count);
        for (int i = index; i < index + count; i++) {
            result.add(get(i));
        }
        return result;
    }

    /** View of [from, to); changes go through to this list. */
    @Override
    public java.util.List<T> subList(final int from, final int to) {
        // Bounds failures here and in the view raise java's IndexOutOfBoundsException. The view
        // keeps its own count, starting at to - from, and changes it only in its own add and
        // remove; every position is offset by from into the owner.
        Objects.checkFromToIndex(from, to, size());
        final List<T> owner = this;
        return new java.util.AbstractList<T>() {
            private int count = to - from;

            @Override
            public T get(int i) {
                Objects.checkIndex(i, count);
                return owner.get(from + i);
            }

            @Override
            public T set(int i, T v) {
                Objects.checkIndex(i, count);
                return owner.set(from + i, v);
            }

            @Override
            public void add(int i, T v) {
                // count + 1 allows inserting at the view's end.
                Objects.checkIndex(i, count + 1);
                owner.add(from + i, v);
                count++;
            }

            @Override
            public T remove(int i) {
                Objects.checkIndex(i, count);
                count--;
                return owner.remove(from + i);
            }

            @Override
            public int size() {
                return count;
            }
        };
    }

    public void reverse() {
        java.util.Collections.reverse(this);
    }

    public void reverse(int index, int count) {
        checkRange(index, count);
        // Swaps from both ends toward the middle: index 1, count 4 swaps 1 with 4 and 2 with 3. An
        // odd count leaves the middle element in place.
        for (int i = index, j = index + count - 1; i < j; i++, j--) {
            T t = get(i);
            set(i, get(j));
            set(j, t);
        }
    }

    /** Sorts by the natural order of the elements. */
    @SuppressWarnings("unchecked")
    public void sort() {
        // The cast picks the Comparator overload; with a null comparator ArrayList.sort uses
        // natural ordering, so elements that are not Comparable cause ClassCastException.
        sort((Comparator<? super T>) null);
    }

    /**
     * Returns the first match from index 0, or null when nothing matches; a matching null element
     * also yields null, so findIndex is needed to tell these apart.
     */
    public T find(Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        for (int i = 0; i < size(); i++) {
            T item = get(i);
            if (match.invoke(item)) {
                return item;
            }
        }
        return null;
    }

    public T findLast(Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        // Scans from the last element, so the match closest to the end wins.
        for (int i = size() - 1; i >= 0; i--) {
            T item = get(i);
            if (match.invoke(item)) {
                return item;
            }
        }
        return null;
    }

    public List<T> findAll(Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        // Matches keep their original order.
        List<T> result = new List<T>();
        for (int i = 0; i < size(); i++) {
            if (match.invoke(get(i))) {
                result.add(get(i));
            }
        }
        return result;
    }

    public int findIndex(Predicate<T> match) {
        return findIndex(0, match);
    }

    public int findIndex(int startIndex, Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        // startIndex == size() is allowed and returns -1.
        if (startIndex < 0 || startIndex > size()) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        for (int i = startIndex; i < size(); i++) {
            if (match.invoke(get(i))) {
                return i;
            }
        }
        return -1;
    }

    public boolean exists(Predicate<T> match) {
        // A null match is rejected inside findIndex.
        return findIndex(match) >= 0;
    }

    public boolean trueForAll(Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        // Stops at the first failing element; an empty list gives true.
        for (int i = 0; i < size(); i++) {
            if (!match.invoke(get(i))) {
                return false;
            }
        }
        return true;
    }

    /** Removes every element that matches; returns how many were removed. */
    public int removeAll(Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        // Counts removals as the size before minus the size after: 5 elements with 2 matches
        // returns 2.
        int before = size();
        removeIf(match::invoke);
        return before - size();
    }

    /** The elements as an array of the given element type (primitive types are unboxed). */
    public Array toArray(Class<?> elementType) {
        Array result = Array.createInstance(elementType, size());
        for (int i = 0; i < size(); i++) {
            result.setValue(get(i), i);
        }
        return result;
    }

    /**
     * Set only by setCapacity; ArrayList does not report its real capacity, and the constructor's
     * capacity is not stored here.
     */
    private int capacity;

    public int getCapacity() {
        // Never less than size: after setCapacity(10) it reads 10, and once 12 elements are added
        // it reads 12.
        return Math.max(size(), capacity);
    }

    public void setCapacity(int value) {
        // Also rejects negative values. ensureCapacity only grows the storage, so a smaller value
        // lowers the reported number but frees nothing.
        if (value < size()) {
            throw new ArgumentOutOfRangeException("value");
        }
        ensureCapacity(value);
        capacity = value;
    }

    @Override
    public Enumerator<T> iterator() {
        // super::iterator reaches ArrayList's iterator directly; this::iterator would recurse into
        // this method.
        return new Enumerator<T>(super::iterator);
    }

    /** Enumerator over a java iterator source; reset starts again from the first element. */
    public static final class Enumerator<E> implements IGenericEnumerator<E> {
        private final java.util.function.Supplier<Iterator<E>> source;
        /**
         * Null after dispose.
         */
        private Iterator<E> it;

        Enumerator(java.util.function.Supplier<Iterator<E>> source) {
            this.source = source;
            this.it = source.get();
        }

        private Iterator<E> current() {
            if (it == null) {
                throw new IllegalStateException("The enumerator was disposed.");
            }
            return it;
        }

        @Override
        public boolean hasNext() {
            return current().hasNext();
        }

        @Override
        public E next() {
            return current().next();
        }

        @Override
        public void remove() {
            // Removes the last returned element from the underlying list.
            current().remove();
        }

        @Override
        public void reset() {
            // Also makes a disposed enumerator usable again.
            it = source.get();
        }

        @Override
        public void dispose() {
            it = null;
        }
    }
}
