package com.aspose.email.internal.lang;

/**
 * Checked conversion to UInt16 (returned in an int).
 */
public final class NumberConverter {
    private NumberConverter() {
    }

    public static int toUInt16(Long value) {
        // Unboxing throws NullPointerException when value is null.
        long v = value;
        // Accepts 0 to 65535 inclusive; anything else throws.
        if (v < 0 || v > 0xFFFF) {
            throw new ArithmeticException("Value was either too large or too small for a UInt16.");
        }
        return (int) v;
    }
}
