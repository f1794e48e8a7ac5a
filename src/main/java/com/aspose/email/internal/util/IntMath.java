/*
 * Integer minimum and maximum helpers that pass both arguments straight to Math.min and Math.max.
 */
package com.aspose.email.internal.util;

/**
 * Math.Min / Math.Max on Int32.
 */
public final class IntMath {
    private IntMath() {
    }

    public static int min(int x, int y) {
        return Math.min(x, y);
    }

    public static int max(int x, int y) {
        return Math.max(x, y);
    }
}
