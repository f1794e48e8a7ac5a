package com.aspose.email;

/** Integer arithmetic helpers. */
final class MathUtil {
    private MathUtil() {
    }

    static int max(int a, int b) {
        return Math.max(a, b);
    }

    static int min(int a, int b) {
        return Math.min(a, b);
    }

    static long min(long a, long b) {
        return Math.min(a, b);
    }

    /** The quotient rounded up, for counting the blocks that hold a number of items. */
    static int divideRoundUp(int dividend, int divisor) {
        return (dividend + divisor - 1) / divisor;
    }
}
