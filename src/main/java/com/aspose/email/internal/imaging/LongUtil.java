package com.aspose.email.internal.imaging;

/**
 * Unsigned views of stored integers.
 */
public final class LongUtil {
    private LongUtil() {
    }

    /** The low 32 bits of the value read as an unsigned number. */
    public static long toUnsigned(long value) {
        // For example, -1 becomes 4294967295; bits above the low 32 are dropped.
        return value & 0xFFFFFFFFL;
    }
}
