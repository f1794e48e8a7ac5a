package com.aspose.email.internal.lang;

/**
 * Math.Round (to even) and Math.Abs.
 */
public final class MathExtensions {
    private MathExtensions() {
    }

    /** Rounds half to even, like Math.Round(double). */
    public static double round(double value) {
        return Math.rint(value);
    }

    public static long abs(long value) {
        return MathHelper.abs(value);
    }
}
