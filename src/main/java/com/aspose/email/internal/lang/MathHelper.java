/*
 * Static math helpers that mostly pass through to java.lang.Math, adding the checks and rounding
 * of .NET Math. abs rejects the minimum integer values, sign rejects NaN, round sends ties to the
 * even neighbour, and ceiling also accepts DecimalHelper values. divideRoundUp counts the blocks
 * needed for a number of items.
 */
package com.aspose.email.internal.lang;

import java.math.RoundingMode;

/**
 * Math functions with .NET Math semantics (Abs overflow check, Sign, Ceiling of decimals, Round
 * half to even) and block counts.
 */
public final class MathHelper {
    private MathHelper() {
    }

    public static int abs(int value) {
        // Math.abs(Integer.MIN_VALUE) returns Integer.MIN_VALUE itself, because +2147483648 has no
        // int form. Throwing here avoids returning a negative absolute value.
        if (value == Integer.MIN_VALUE) {
            throw new ArithmeticException("Negating the minimum value of a twos complement number is invalid.");
        }
        return Math.abs(value);
    }

    public static long abs(long value) {
        // The same check applies to Long.MIN_VALUE.
        if (value == Long.MIN_VALUE) {
            throw new ArithmeticException("Negating the minimum value of a twos complement number is invalid.");
        }
        return Math.abs(value);
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    public static float abs(float value) {
        return Math.abs(value);
    }

    public static double ceiling(double value) {
        return Math.ceil(value);
    }

    public static double floor(double value) {
        return Math.floor(value);
    }

    /** Rounds half to even, like Math.Round(double). */
    public static double round(double value) {
        // rint rounds ties to even: 2.5 gives 2.0, 3.5 gives 4.0, and -2.5 gives -2.0.
        return Math.rint(value);
    }

    public static double pow(int x, int y) {
        return Math.pow(x, y);
    }

    /** The quotient rounded up, for counting the blocks that hold a number of items. */
    public static int divideRoundUp(int dividend, int divisor) {
        // Expects a positive divisor. For example, 10 items in blocks of 4 give (10 + 3) / 4 = 3,
        // and 0 items give 0.
        return (dividend + divisor - 1) / divisor;
    }

    public static DecimalHelper ceiling(DecimalHelper value) {
        // Rounds toward positive infinity to scale 0: 1.2 gives 2 and -1.5 gives -1.
        return new DecimalHelper(value.getNumber().setScale(0, RoundingMode.CEILING));
    }

    public static int max(int x, int y) {
        return Math.max(x, y);
    }

    public static long max(long x, long y) {
        return Math.max(x, y);
    }

    public static double max(double x, double y) {
        return Math.max(x, y);
    }

    public static float max(float x, float y) {
        return Math.max(x, y);
    }

    public static int min(int x, int y) {
        return Math.min(x, y);
    }

    public static long min(long x, long y) {
        return Math.min(x, y);
    }

    public static double min(double x, double y) {
        return Math.min(x, y);
    }

    public static float min(float x, float y) {
        return Math.min(x, y);
    }

    public static int minimum(int x, int y) {
        return Math.min(x, y);
    }

    public static int sign(int value) {
        return Integer.signum(value);
    }

    public static int sign(long value) {
        return Long.signum(value);
    }

    public static int sign(double value) {
        if (Double.isNaN(value)) {
            throw new ArithmeticException("Function does not accept floating point Not-a-Number values.");
        }
        // Math.signum returns -1.0, 0.0 or 1.0, and signed zeros give a zero, so the cast yields
        // -1, 0 or 1.
        return (int) Math.signum(value);
    }
}
