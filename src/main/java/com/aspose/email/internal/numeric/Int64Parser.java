/*
 * Parses a long after NumberText normalizes the text; hex styles read base 16 and others decimal,
 * and any NumberFormatException is rethrown as a format error.
 */
package com.aspose.email.internal.numeric;

import com.aspose.email.system.IFormatProvider;

/**
 * Int64.Parse with NumberStyles (7 = Integer, 515 = HexNumber).
 */
public final class Int64Parser {
    private Int64Parser() {
    }

    public static long parse(String s) {
        return parse(s, 7, null);
    }

    public static long parse(String s, int style) {
        return parse(s, style, null);
    }

    public static long parse(String s, int style, IFormatProvider provider) {
        String t = NumberText.normalize(s, style, provider);
        try {
            if ((style & NumberText.ALLOW_HEX_SPECIFIER) != 0) {
                // Read unsigned, so "FFFFFFFFFFFFFFFF" comes back as -1 rather than overflowing.
                return Long.parseUnsignedLong(t, 16);
            }
            return Long.parseLong(t);
        } catch (NumberFormatException e) {
            throw NumberText.formatError(e);
        }
    }
}
