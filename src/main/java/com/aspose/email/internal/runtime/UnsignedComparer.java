/*
 * Orders ints and the low halves of longs as unsigned 32-bit numbers, so -1 (0xFFFFFFFF) ranks
 * above 1.
 */
package com.aspose.email.internal.runtime;

/**
 * Compares Int32 values as unsigned 32-bit numbers.
 */
public final class UnsignedComparer {
    private UnsignedComparer() {
    }

    public static int compare(int x, int y) {
        return Integer.compareUnsigned(x, y);
    }

    public static int compare(long x, long y) {
        // Only the low 32 bits of each long count.
        return Long.compare(x & 0xFFFFFFFFL, y & 0xFFFFFFFFL);
    }
}
