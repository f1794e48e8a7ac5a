package com.aspose.email.internal.lang;

/**
 * Math.Min / Math.Max / Math.Abs.
 */
public final class MathUtils {
    private MathUtils() {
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

    public static double max(double x, double y) {
        return Math.max(x, y);
    }

    public static float max(float x, float y) {
        return Math.max(x, y);
    }

    public static int max(int x, int y) {
        return Math.max(x, y);
    }

    public static long max(long x, long y) {
        return Math.max(x, y);
    }

    public static int abs(int x) {
        return MathHelper.abs(x);
    }

    public static double abs(double x) {
        return Math.abs(x);
    }

    public static double floor(double x) {
        return Math.floor(x);
    }

    public static double pow(int x, int y) {
        return Math.pow(x, y);
    }
}
