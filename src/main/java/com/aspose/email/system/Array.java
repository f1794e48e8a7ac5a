/*
 * Wraps any Java array, primitive or reference, behind one type with boxed, index-based access
 * through java.lang.reflect.Array. It also offers static helpers to copy, clear, search and
 * reverse arrays and to turn them into the collections package's List. The wrapper keeps a
 * reference to the array it was given, so writes through setValue reach the caller's array and the
 * reverse. Arrays whose element type extends Struct get default-constructed instances in empty
 * slots when created or cleared.
 */
package com.aspose.email.system;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A Java array (of primitives or objects) seen as one object with indexed, boxed access.
 * Arrays of Struct types are filled with default instances, as value-type arrays are.
 */
public final class Array implements Iterable<Object>, Cloneable {
    /**
     * Never null: the constructor is private, and every factory passes a real array.
     */
    private final Object data;

    private Array(Object data) {
        this.data = data;
    }

    /** Wraps a Java array; null stays null. */
    public static Array boxing(Object array) {
        if (array == null) {
            return null;
        }
        // An existing Array is returned as is rather than wrapped twice. A raw array is wrapped
        // itself, not copied.
        if (array instanceof Array) {
            return (Array) array;
        }
        if (!array.getClass().isArray()) {
            throw new ArgumentException("Object is not an array.");
        }
        return new Array(array);
    }

    /** The wrapped Java array; null stays null. */
    public static Object unboxing(Array array) {
        return array == null ? null : array.data;
    }

    /** A new array of the element type, Struct elements set to default instances. */
    public static Array createInstance(Class<?> elementType, int length) {
        if (elementType == null) {
            throw new ArgumentNullException("elementType");
        }
        // Checked here so the caller gets ArgumentOutOfRangeException rather than the
        // NegativeArraySizeException that reflection throws.
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length");
        }
        Array result = new Array(java.lang.reflect.Array.newInstance(elementType, length));
        result.initialize();
        return result;
    }

    public Class<?> getElementType() {
        return data.getClass().getComponentType();
    }

    public int getLength() {
        return java.lang.reflect.Array.getLength(data);
    }

    public long getLongLength() {
        return getLength();
    }

    public int getRank() {
        return 1;
    }

    /**
     * Primitive elements come back boxed, for example an int[] slot as an Integer. An index
     * outside the array throws ArrayIndexOutOfBoundsException from reflection.
     */
    public Object getValue(int index) {
        return java.lang.reflect.Array.get(data, index);
    }

    public Object getValue(long index) {
        return getValue((int) index);
    }

    /**
     * Reflection unboxes the value and allows widening, so an Integer fits into a long[]. A value
     * that cannot be converted, or null for a primitive array, throws IllegalArgumentException.
     */
    public void setValue(Object value, int index) {
        java.lang.reflect.Array.set(data, index, value);
    }

    public Object get_Item(int index) {
        return getValue(index);
    }

    public void set_Item(int index, Object value) {
        setValue(value, index);
    }

    /** Fills the null slots of a Struct array with default instances. */
    public void initialize() {
        Class<?> type = getElementType();
        // Only Struct element types need filling. For them the cast to Object[] below is sound,
        // because Struct is a class.
        if (!Struct.class.isAssignableFrom(type)) {
            return;
        }
        Object[] items = (Object[]) data;
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                items[i] = defaultStruct(type);
            }
        }
    }

    private static Object defaultStruct(Class<?> type) {
        try {
            // Uses the no-argument constructor, made accessible so non-public ones work. Any
            // failure yields null, which leaves that slot empty.
            java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Copies all elements into dest starting at index. */
    public void copyTo(Array dest, int index) {
        // Copies the whole source into dest from index onward. copy rejects the call when dest has
        // fewer than getLength() slots past index.
        copy(this, 0, dest, index, getLength());
    }

    public void copyTo(Array dest, long index) {
        copyTo(dest, (int) index);
    }

    /** A copy of the array; Struct elements are cloned too. */
    public Object deepClone() {
        // arraycopy copies primitives by value and references as references. The loop then
        // replaces each Struct with its own Clone, so the copy shares no struct state with this
        // array, while other objects stay shared.
        int n = getLength();
        Object copy = java.lang.reflect.Array.newInstance(getElementType(), n);
        System.arraycopy(data, 0, copy, 0, n);
        if (copy instanceof Object[]) {
            Object[] items = (Object[]) copy;
            for (int i = 0; i < n; i++) {
                if (items[i] instanceof Struct) {
                    items[i] = ((Struct) items[i]).Clone();
                }
            }
        }
        return new Array(copy);
    }

    @Override
    public Object clone() {
        // Shallow: elements, Struct ones included, are the same objects in both arrays.
        int n = getLength();
        Object copy = java.lang.reflect.Array.newInstance(getElementType(), n);
        System.arraycopy(data, 0, copy, 0, n);
        return new Array(copy);
    }

    @Override
    public Iterator<Object> iterator() {
        // Reads the live array at each step, so writes made during iteration are seen. remove is
        // not supported.
        return new Iterator<Object>() {
            private int i;

            @Override
            public boolean hasNext() {
                return i < getLength();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return getValue(i++);
            }
        };
    }

    public static void copy(Array source, Array dest, int length) {
        copy(source, 0, dest, 0, length);
    }

    public static void copy(Array source, Array dest, long length) {
        copy(source, 0, dest, 0, (int) length);
    }

    /** Copies length elements; overlapping ranges of one array are handled, boxed values are converted. */
    public static void copy(Array source, int sourceIndex, Array dest, int destIndex, int length) {
        if (source == null) {
            throw new ArgumentNullException("sourceArray");
        }
        if (dest == null) {
            throw new ArgumentNullException("destinationArray");
        }
        // Checks run in a fixed order: nulls, then negative values, then lengths, so a call that
        // fails several checks reports the first.
        if (length < 0 || sourceIndex < 0 || destIndex < 0) {
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : sourceIndex < 0 ? "sourceIndex" : "destinationIndex");
        }
        // Example: source length 5, sourceIndex 3 and length 3 give 6 > 5, so nothing is copied
        // and ArgumentException is thrown.
        if (sourceIndex + length > source.getLength() || destIndex + length > dest.getLength()) {
            throw new ArgumentException("Source array was not long enough or destination array is too short.");
        }
        Class<?> st = source.getElementType();
        Class<?> dt = dest.getElementType();
        // Fast path when the element types are identical, or when both are reference types and
        // dest accepts the source type, as with String[] into Object[]. The same array on both
        // sides always takes this path, and arraycopy copies overlapping ranges as if through a
        // temporary buffer.
        if (st == dt || (!st.isPrimitive() && !dt.isPrimitive() && dt.isAssignableFrom(st))) {
            System.arraycopy(source.data, sourceIndex, dest.data, destIndex, length);
            return;
        }
        // Other pairs go element by element through boxing; for example, int[] into long[] widens
        // each value. A value that dest cannot hold throws IllegalArgumentException part way,
        // leaving the earlier elements already copied.
        for (int i = 0; i < length; i++) {
            dest.setValue(source.getValue(sourceIndex + i), destIndex + i);
        }
    }

    public static void copy(Array source, long sourceIndex, Array dest, long destIndex, long length) {
        copy(source, (int) sourceIndex, dest, (int) destIndex, (int) length);
    }

    /** Sets the range to zero, false or null (Struct slots to default instances). */
    public static void clear(Array array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0 || length < 0 || index + length > array.getLength()) {
            throw new ArgumentOutOfRangeException("index");
        }
        Object d = array.data;
        // Each primitive array type needs its own fill overload, because the data field is typed
        // only as Object.
        if (d instanceof byte[]) {
            java.util.Arrays.fill((byte[]) d, index, index + length, (byte) 0);
        } else if (d instanceof char[]) {
            java.util.Arrays.fill((char[]) d, index, index + length, (char) 0);
        } else if (d instanceof short[]) {
            java.util.Arrays.fill((short[]) d, index, index + length, (short) 0);
        } else if (d instanceof int[]) {
            java.util.Arrays.fill((int[]) d, index, index + length, 0);
        } else if (d instanceof long[]) {
            java.util.Arrays.fill((long[]) d, index, index + length, 0L);
        } else if (d instanceof float[]) {
            java.util.Arrays.fill((float[]) d, index, index + length, 0f);
        } else if (d instanceof double[]) {
            java.util.Arrays.fill((double[]) d, index, index + length, 0d);
        } else if (d instanceof boolean[]) {
            java.util.Arrays.fill((boolean[]) d, index, index + length, false);
        } else {
            Object[] items = (Object[]) d;
            // Reference slots become null. For Struct arrays each slot gets its own fresh default
            // instance, so no two slots share one object.
            boolean struct = Struct.class.isAssignableFrom(array.getElementType());
            for (int i = index; i < index + length; i++) {
                items[i] = struct ? defaultStruct(array.getElementType()) : null;
            }
        }
    }

    public static int indexOf(Array array, Object value) {
        return indexOf(array, value, 0, array.getLength());
    }

    public static int indexOf(Array array, Object value, int startIndex) {
        // Searches from startIndex to the end, with count set to the remaining length.
        return indexOf(array, value, startIndex, array.getLength() - startIndex);
    }

    /** First index in [startIndex, startIndex+count) whose element equals value, or -1. */
    public static int indexOf(Array array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (startIndex < 0 || startIndex > array.getLength()) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || startIndex + count > array.getLength()) {
            throw new ArgumentOutOfRangeException("count");
        }
        // Elements are compared with equals after boxing, and null matches only null. For example,
        // searching for Integer 3 in int[] {1,3,3} returns 1, while a Long 3 matches nothing.
        for (int i = startIndex; i < startIndex + count; i++) {
            Object item = array.getValue(i);
            if (item == null ? value == null : item.equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public static void reverse(Array array) {
        reverse(array, 0, array.getLength());
    }

    public static void reverse(Array array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0 || length < 0 || index + length > array.getLength()) {
            throw new ArgumentOutOfRangeException("index");
        }
        // Swaps pairs from both ends toward the middle. For example, {1,2,3,4,5} with index 1 and
        // length 3 becomes {1,4,3,2,5}, and a length of 0 or 1 changes nothing.
        for (int i = index, j = index + length - 1; i < j; i++, j--) {
            Object t = array.getValue(i);
            array.setValue(array.getValue(j), i);
            array.setValue(t, j);
        }
    }

    /** A new List holding the array's elements. */
    public static <T> List<T> toGenericList(T[] array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        List<T> list = new List<T>(array.length);
        // Appends elements in array order; the element objects themselves are shared, not copied.
        for (T item : array) {
            list.addItem(item);
        }
        return list;
    }

    /** A new List holding the (boxed) elements. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> toGenericList(Array array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        List<T> list = new List<T>(array.getLength());
        for (int i = 0; i < array.getLength(); i++) {
            // The cast is unchecked, so a wrong T shows up only later, as a ClassCastException
            // where an element is used.
            list.addItem((T) array.getValue(i));
        }
        return list;
    }
}
