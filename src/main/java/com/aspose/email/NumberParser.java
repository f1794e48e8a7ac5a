package com.aspose.email;

/** Parses decimal integers of protocol responses (invariant culture). */
final class NumberParser {
    private NumberParser() {
    }

    /** Parses an int; surrounding whitespace and a sign are allowed. */
    static int parse(String text) {
        if (text == null) {
            throw new AsposeArgumentNullException("text");
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new AsposeArgumentException("Input string was not in a correct format: '{0}'", text);
        }
    }

    /** Tries to parse an int; on success result[0] holds it. */
    static boolean parseInt(String text, int[] result) {
        return matchesInts(text, result);
    }

    static boolean matchesInts(String text, int[] result) {
        if (text == null) {
            return false;
        }
        try {
            result[0] = Integer.parseInt(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static boolean matchesLongs(String text, long[] result) {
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
    static boolean matchesLongsStrict(String text, long[] result) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        try {
            result[0] = Long.parseLong(text);
            return true;
        } catch (NumberFormatException e) {
            return false; // too large
        }
    }
}
