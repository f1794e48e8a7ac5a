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
}
