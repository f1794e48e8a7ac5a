/*
 * Formats 16-bit values as text, directly or through StringFormatUtil's format-string handling,
 * and parses them back with .NET-style trimming and error reporting.
 */
package com.aspose.email.internal.lang;

/**
 * Int16 text conversions.
 */
public final class ShortHelper {
    private ShortHelper() {
    }

    public static String format(short value) {
        return Short.toString(value);
    }

    public static String format(short value, String format) {
        return StringFormatUtil.formatValue(Short.valueOf(value), format);
    }

    public static String shortToString(short value) {
        return Short.toString(value);
    }

    public static short parseShort(String s) {
        String t = StringHelper.trim(s);
        try {
            // Surrounding whitespace is trimmed and a leading plus dropped, so " +42 " gives 42; a
            // bad or out-of-range number becomes IllegalArgumentException, while a null string
            // fails in trimming before the try.
            return Short.parseShort(t.startsWith("+") ? t.substring(1) : t);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Input string was not in a correct format.", e);
        }
    }
}
