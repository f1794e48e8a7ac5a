package com.aspose.email.internal.lang;

/**
 * Math.Min / Math.Max.
 */
public final class MathUtil {
    private MathUtil() {
    }

    public static long min(long x, long y) {
        return Math.min(x, y);
    }

    public static int min(int x, int y) {
        return Math.min(x, y);
    }

    public static int max(int x, int y) {
        return Math.max(x, y);
    }

    public static long max(long x, long y) {
        return Math.max(x, y);
    }
}
