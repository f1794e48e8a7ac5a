package com.aspose.email.internal.imaging;

/**
 * Turns raw TIFF tag values into the values the readers take.
 */
public final class TagValues {
    private TagValues() {
    }

    /** FillOrder: 2 means least significant bit first; anything else the default 1. */
    public static int toFillOrder(int value) {
        // Values such as 0 or 3 fall back to 1, high bit first.
        return value == 2 ? 2 : 1;
    }
}
