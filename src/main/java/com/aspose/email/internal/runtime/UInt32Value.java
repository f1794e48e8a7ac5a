/*
 * Holds an unsigned 32-bit number in a long. The only constructor masks it into 0 to 2^32-1, so
 * every factory, addition and copy normalizes its result. Equality, ordering and hashing all use
 * that value, and copyTo overwrites an existing instance in place.
 */
package com.aspose.email.internal.runtime;

/**
 * A mutable unsigned 32-bit value (the UInt32 struct) usable as a dictionary key.
 */
public final class UInt32Value implements Comparable<UInt32Value> {
    private long value;

    private UInt32Value(long value) {
        // Masking keeps the low 32 bits: fromInt32(-1) gives 4294967295, and fromInt64(2^32 + 5)
        // gives 5.
        this.value = value & 0xFFFFFFFFL;
    }

    public static UInt32Value fromInt32(int value) {
        return new UInt32Value(value);
    }

    public static UInt32Value fromInt64(long value) {
        return new UInt32Value(value);
    }

    /** Unchecked UInt32 addition (wraps at 2^32). */
    public static UInt32Value add(UInt32Value x, UInt32Value y) {
        // Example: 4294967295 + 2 is 4294967297 in the long, which the constructor masks to 1.
        return new UInt32Value(x.value + y.value);
    }

    public static long toInt64(UInt32Value v) {
        return v.value;
    }

    public static long toUInt64(UInt32Value v) {
        return v.value;
    }

    public UInt32Value copy() {
        return new UInt32Value(value);
    }

    public void copyTo(UInt32Value target) {
        target.value = value;
    }

    @Override
    public int compareTo(UInt32Value other) {
        return Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UInt32Value && ((UInt32Value) obj).value == value;
    }

    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits, so equal values always give equal hashes.
        return (int) value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
