package com.aspose.email.internal.lang;

/**
 * Math.Min / Math.Max and block counts.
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

    /** The quotient rounded up, for counting the blocks that hold a number of items. */
    public static int divideRoundUp(int dividend, int divisor) {
        return (dividend + divisor - 1) / divisor;
    }
}
