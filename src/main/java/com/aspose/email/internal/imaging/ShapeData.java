package com.aspose.email.internal.imaging;

/**
 * A 32-bit block of record data kept as read: a packed ARGB color or a packed anchor.
 */
public class ShapeData {
    private final int value;

    public ShapeData(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
