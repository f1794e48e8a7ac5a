/*
 * Provides null-aware ordinal string equality and forwards regex splitting to the regex package's
 * helper of the same name.
 */
package com.aspose.email.internal.strings;

/**
 * Ordinal string equality and regular expression splitting.
 */
public final class StringCompareUtil {
    private StringCompareUtil() {
    }

    public static boolean areEqual(String x, String y) {
        // Two nulls are equal, and null never equals a non-null string. Otherwise the strings are
        // compared char by char, with case mattering.
        return x == null ? y == null : x.equals(y);
    }

    public static String[] split(String input, String pattern) {
        return com.aspose.email.internal.regex.StringCompareUtil.split(input, pattern);
    }
}
