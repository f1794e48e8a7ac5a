/*
 * Parses a float: NumberText first normalizes the text under the style, the names NaN, Infinity
 * and the infinity sign are mapped directly, and other text goes to Float.parseFloat, whose
 * failures become format errors.
 */
package com.aspose.email.internal.numeric;

import com.aspose.email.system.IFormatProvider;

/**
 * Single.Parse with NumberStyles (default Float | AllowThousands = 231).
 */
public final class FloatParser {
    /**
     * Style used when none is given; it includes ALLOW_THOUSANDS (64), so group separators are
     * stripped before parsing.
     */
    private static final int FLOAT_AND_THOUSANDS = 231;

    private FloatParser() {
    }

    public static float parse(String s) {
        return parse(s, FLOAT_AND_THOUSANDS, null);
    }

    public static float parse(String s, IFormatProvider provider) {
        return parse(s, FLOAT_AND_THOUSANDS, provider);
    }

    public static float parse(String s, int style, IFormatProvider provider) {
        String t = NumberText.normalize(s, style, provider);
        if (t.equals("NaN")) {
            return Float.NaN;
        }
        if (t.equals("Infinity") || t.equals("\u221E")) {
            return Float.POSITIVE_INFINITY;
        }
        if (t.equals("-Infinity") || t.equals("-\u221E")) {
            return Float.NEGATIVE_INFINITY;
        }
        // Text must end in a digit or '.', so empty text and forms Float.parseFloat would take,
        // such as "1f" or "1d", are rejected.
        if (t.length() == 0 || !Character.isDigit(t.charAt(t.length() - 1)) && t.charAt(t.length() - 1) != '.') {
            throw NumberText.formatError(null);
        }
        try {
            return Float.parseFloat(t);
        } catch (NumberFormatException e) {
            throw NumberText.formatError(e);
        }
    }
}
