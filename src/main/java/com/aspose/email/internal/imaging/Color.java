/*
 * Wraps one ARGB int and pulls out its four 8-bit channels by shifting and masking.
 */
package com.aspose.email.internal.imaging;

/**
 * A color as a 32-bit ARGB value.
 */
public class Color {
    private final int argb;

    public Color(int argb) {
        this.argb = argb;
    }

    public int toArgb() {
        return argb;
    }

    public int getA() {
        // The unsigned shift leaves alpha in 0..255 without a mask.
        return argb >>> 24;
    }

    public int getR() {
        return (argb >> 16) & 0xFF;
    }

    public int getG() {
        return (argb >> 8) & 0xFF;
    }

    public int getB() {
        return argb & 0xFF;
    }
}
