package com.aspose.email.internal.lang;

/**
 * Double.Parse with the invariant culture.
 */
public final class DoubleParser {
    private DoubleParser() {
    }

    public static double parse(String s) {
        // Same rules as DoubleHelper.parse, commas removed before parsing.
        return DoubleHelper.parse(s);
    }
}
