package com.aspose.email.internal.common;

/**
 * Buffer size arithmetic.
 */
public final class Numbers {
    private Numbers() {
    }

    public static int max(int x, int y) {
        return Math.max(x, y);
    }

    /** Rounds value up to a multiple of alignment. */
    public static int alignUp(int value, int alignment) {
        // A zero alignment would divide by zero below.
        if (alignment <= 0) {
            throw new IllegalArgumentException("alignment");
        }
        // For example, 10 and 8 give 16, and 16 stays 16.
        return (value + alignment - 1) / alignment * alignment;
    }
}
