/*
 * Formats Int32 values as text and reads them back, either throwing on bad input or returning a
 * try-parse result. Most overloads, including the provider ones, end in Integer.toString;
 * format(int, String) goes through StringFormatUtil. Parsing funnels into parse(String), and
 * parse(String, int) adds a hexadecimal path. Every try form ends in tryParseInt(String, int,
 * Object, int[]), which turns any failure into false.
 */
package com.aspose.email.internal.lang;

/**
 * Int32 formatting and parsing with .NET Int32.Parse / TryParse / ToString semantics.
 */
public final class GenderFormatter {
    private GenderFormatter() {
    }

    ///#region Formatting

    public static String format(int value) {
        return Integer.toString(value);
    }

    public static String format(int value, String format) {
        return StringFormatUtil.formatValue(Integer.valueOf(value), format);
    }

    /**
     * The provider is ignored, so the output matches format(int).
     */
    public static String format(int value, Object provider) {
        return Integer.toString(value);
    }

    /** Reads the Int32 that a header value holds (Int32.Parse). */
    public static int format(String value) {
        return parse(value);
    }

    public static String formatWithCulture(int value, Object provider) {
        return Integer.toString(value);
    }

    public static String formatCode(int value) {
        return Integer.toString(value);
    }

    public static String intToString(int value) {
        return Integer.toString(value);
    }

    public static String toString(int value) {
        return Integer.toString(value);
    }

    public static String toText(int value) {
        return Integer.toString(value);
    }

    public static String valueOf(int value) {
        return Integer.toString(value);
    }

    public static Object toObject(int value) {
        return Integer.valueOf(value);
    }

    public static int compare(int x, int y) {
        return Integer.compare(x, y);
    }

    ///#endregion

    ///#region Parsing

    /** Int32.Parse with NumberStyles.Integer: surrounding whitespace and a leading sign are allowed. */
    public static int parse(String s) {
        // Unlike the try forms, a null input throws here instead of returning false.
        if (s == null) {
            throw new NullPointerException("s");
        }
        String t = StringHelper.trim(s);
        // One leading plus is removed before Integer.parseInt. Out-of-range text such as
        // "2147483648" fails there and is reported as a format error.
        if (t.startsWith("+")) {
            t = t.substring(1);
        }
        try {
            return Integer.parseInt(t);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Input string was not in a correct format.", e);
        }
    }

    /** Parse with a NumberStyles value; 512 (AllowHexSpecifier) reads hexadecimal digits. */
    public static int parse(String s, int style) {
        if ((style & StringFormatUtil.ALLOW_HEX) != 0) {
            // Reading through a long lets eight-digit values above Int32.MAX_VALUE wrap around:
            // "FFFFFFFF" gives -1 and "80000000" gives Integer.MIN_VALUE.
            return (int) Long.parseLong(StringHelper.trim(s), 16);
        }
        return parse(s);
    }

    public static int parseInt(String s) {
        return parse(s);
    }

    public static int toInt(String s) {
        return parse(s);
    }

    public static boolean parse(String s, int[] result) {
        return tryParse(s, result);
    }

    public static boolean parseGender(String s, int[] result) {
        return tryParse(s, result);
    }

    public static boolean tryParseInt(String s, int[] result) {
        return tryParse(s, result);
    }

    public static boolean tryParse(String s, int[] result) {
        // Passes style 7, the NumberStyles.Integer combination of leading and trailing white space
        // plus a leading sign.
        return tryParseInt(s, 7, null, result);
    }

    public static boolean tryParseInt(String s, int style, Object provider, int[] result) {
        // result must have at least one slot. It is set to 0 on every failure path, including null
        // input.
        if (s == null) {
            result[0] = 0;
            return false;
        }
        try {
            result[0] = parse(s, style);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    ///#endregion
}
