package com.aspose.email.internal.lang;

/**
 * Int32 text conversions.
 */
public final class IntegerHelper {
    private IntegerHelper() {
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    public static String intToString(int value) {
        return Integer.toString(value);
    }

    public static String toString(int value) {
        return Integer.toString(value);
    }

    /** The stored form of an Int32 property value: the value itself (all Int32 values are valid). */
    public static int normalize(int value) {
        return value;
    }

    public static boolean tryParse(String value, int[] result) {
        // Returns false and sets result[0] to 0 on null or on text that fails to parse.
        return GenderFormatter.tryParse(value, result);
    }
}
