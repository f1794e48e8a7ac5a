/*
 * Formats booleans as "True" or "False" and reads them back; parse is tryParse plus exceptions.
 */
package com.aspose.email.internal.lang;

/**
 * Boolean.Parse / TryParse / ToString with .NET texts ("True", "False").
 */
public final class BooleanParser {
    private BooleanParser() {
    }

    public static String booleanToString(boolean value) {
        return value ? "True" : "False";
    }

    public static String toText(boolean value) {
        return booleanToString(value);
    }

    /** Accepts "true" / "false" in any case, with surrounding whitespace. */
    public static boolean parse(String value) {
        boolean[] result = new boolean[1];
        if (value == null) {
            // Null is checked first, so it throws NullPointerException rather than the format
            // error below.
            throw new NullPointerException("value");
        }
        if (!tryParse(value, result)) {
            throw new IllegalArgumentException("String was not recognized as a valid Boolean.");
        }
        return result[0];
    }

    public static boolean tryParse(String value, boolean[] result) {
        // The result is reset first, so a false return always leaves false stored. "False" returns
        // true with false stored. The array needs at least one element.
        result[0] = false;
        if (value == null) {
            return false;
        }
        String t = StringHelper.trim(value);
        if (t.equalsIgnoreCase("True")) {
            result[0] = true;
            return true;
        }
        return t.equalsIgnoreCase("False");
    }
}
