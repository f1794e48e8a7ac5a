/*
 * Forwards int formatting with a format string, and try-style parsing into an array out-parameter,
 * to GenderFormatter without adding logic of its own.
 */
package com.aspose.email.internal.core;

import com.aspose.email.internal.lang.GenderFormatter;

/**
 * Int32.ToString(format) and Int32.TryParse.
 */
public final class Int32Helper {
    private Int32Helper() {
    }

    public static String format(int value, String format) {
        return GenderFormatter.format(value, format);
    }

    public static boolean tryParse(String s, int[] result) {
        return GenderFormatter.tryParse(s, result);
    }
}
