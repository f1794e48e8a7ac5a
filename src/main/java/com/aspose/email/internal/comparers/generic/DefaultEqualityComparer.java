package com.aspose.email.internal.comparers.generic;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/** Equality of keys by their own equals and hashCode; null equals only null. */
public class DefaultEqualityComparer<T> implements IGenericEqualityComparer<T> {
    @Override
    public boolean equalsT(T x, T y) {
        return x == null ? y == null : x.equals(y);
    }

    @Override
    public int hashCodeT(T obj) {
        // Null hashes to 0, consistent with equalsT, where null equals only null.
        return obj == null ? 0 : obj.hashCode();
    }
}
