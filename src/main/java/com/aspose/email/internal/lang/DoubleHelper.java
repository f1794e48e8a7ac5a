/*
 * Converts doubles to text through StringHelper.toText and parses text into doubles. Java parse
 * errors are rethrown as IllegalArgumentException.
 */
package com.aspose.email.internal.lang;

/**
 * Double text conversions with invariant (".") formatting.
 */
public final class DoubleHelper {
    private DoubleHelper() {
    }

    public static String doubleToString(double value) {
        return StringHelper.toText(value);
    }

    public static String format(double value) {
        return StringHelper.toText(value);
    }

    /** Double.Parse with the invariant culture; thousands separators are accepted. */
    public static double parse(String s) {
        // All commas are removed before parsing, so "1,234.5" reads as 1234.5. A comma is never
        // read as a decimal separator.
        String t = StringHelper.trim(s).replace(",", "");
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Input string was not in a correct format.", e);
        }
    }

    public static double parseDouble(String s) {
        return parse(s);
    }
}
