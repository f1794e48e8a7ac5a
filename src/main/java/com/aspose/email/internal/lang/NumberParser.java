package com.aspose.email.internal.lang;

/**
 * Int32.Parse and the try-parse forms of protocol responses (invariant culture).
 */
public final class NumberParser {
    private NumberParser() {
    }

    public static int parse(String s) {
        return GenderFormatter.parse(s);
    }

    /** Tries to parse an int; on success result[0] holds it. */
    public static boolean parseInt(String text, int[] result) {
        return matchesInts(text, result);
    }

    /** Tries to parse an int (surrounding whitespace and a sign allowed); on success result[0] holds it. */
    public static boolean matchesInts(String text, int[] result) {
        if (text == null) {
            return false;
        }
        try {
            // trim removes surrounding chars up to U+0020, and Integer.parseInt accepts one
            // leading + or -.
            result[0] = Integer.parseInt(text.trim());
            return true;
        } catch (NumberFormatException e) {
            // On failure result[0] keeps whatever it held before.
            return false;
        }
    }

    /** Tries to parse a long (surrounding whitespace and a sign allowed); on success result[0] holds it. */
    public static boolean matchesLongs(String text, long[] result) {
        if (text == null) {
            return false;
        }
        try {
            result[0] = Long.parseLong(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Tries to parse a long made of decimal digits only (no sign, no whitespace). */
    public static boolean matchesLongsStrict(String text, long[] result) {
        if (text == null || text.length() == 0) {
            return false;
        }
        // Checking each digit first rejects the sign and whitespace that Long.parseLong or the
        // trimming form would accept.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        // Only values above Long.MAX_VALUE can fail here, since every char is already a digit.
        try {
            result[0] = Long.parseLong(text);
            return true;
        } catch (NumberFormatException e) {
            return false; // too large
        }
    }
}
