package com.aspose.email.internal.lang;

/**
 * Int64.ToString(format).
 */
public final class LongExtensions {
    private LongExtensions() {
    }

    public static String toString(long value, String format) {
        return StringFormatUtil.format(value, format);
    }

    /** Int64.GetHashCode: the low and high halves combined. */
    public static int hashCode(long value) {
        // The int cast keeps the low 32 bits and the shift brings down the high 32.
        return (int) value ^ (int) (value >> 32);
    }
}
