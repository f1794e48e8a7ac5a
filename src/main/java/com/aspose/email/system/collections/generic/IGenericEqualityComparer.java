package com.aspose.email.system.collections.generic;

/**
 * Equality and hash code of keys, used in place of equals/hashCode.
 */
public interface IGenericEqualityComparer<T> {
    boolean equalsT(T x, T y);

    /**
     * Keys that equalsT treats as equal must get the same hash.
     */
    int hashCodeT(T obj);
}
