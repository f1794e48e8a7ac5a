/*
 * Rewrites number text into the form Long.parseLong and Float.parseFloat accept: white space is
 * trimmed as the style allows, then, except for hex styles, group separators are removed and the
 * provider's decimal separator and sign symbols are mapped to Java's. The parsers in this package
 * call normalize first and wrap their parse failures with formatError.
 */
package com.aspose.email.internal.numeric;

import com.aspose.email.internal.globalization.FormatInfo;
import com.aspose.email.system.IFormatProvider;

/**
 * Normalizes number text under NumberStyles flags to Java syntax before parsing.
 */
final class NumberText {
    static final int ALLOW_LEADING_WHITE = 1;
    static final int ALLOW_TRAILING_WHITE = 2;
    static final int ALLOW_LEADING_SIGN = 4;
    static final int ALLOW_THOUSANDS = 64;
    static final int ALLOW_HEX_SPECIFIER = 512;

    private NumberText() {
    }

    static String normalize(String s, int style, IFormatProvider provider) {
        if (s == null) {
            throw new NullPointerException("s");
        }
        String t = s;
        if ((style & ALLOW_LEADING_WHITE) != 0) {
            t = t.replaceAll("^\\s+", "");
        }
        if ((style & ALLOW_TRAILING_WHITE) != 0) {
            t = t.replaceAll("\\s+$", "");
        }
        // Hex text returns here, trimmed only; separators and signs are left for the hex parse to
        // judge.
        if ((style & ALLOW_HEX_SPECIFIER) != 0) {
            return t;
        }
        FormatInfo info = FormatInfo.fromProvider(provider);
        // With a ',' separator, "1,234" becomes "1234"; the separator is removed anywhere in the
        // text, not only between digit groups.
        if ((style & ALLOW_THOUSANDS) != 0 && info.getNumberGroupSeparator().length() > 0) {
            t = t.replace(info.getNumberGroupSeparator(), "");
        }
        if (!".".equals(info.getNumberDecimalSeparator())) {
            t = t.replace(info.getNumberDecimalSeparator(), ".");
        }
        // A leading positive sign is dropped, and a negative sign other than '-' is rewritten as
        // '-', so the parsers see Java's sign.
        if (t.startsWith(info.getPositiveSign())) {
            t = t.substring(info.getPositiveSign().length());
        } else if (!"-".equals(info.getNegativeSign()) && t.startsWith(info.getNegativeSign())) {
            t = "-" + t.substring(info.getNegativeSign().length());
        }
        return t;
    }

    static IllegalArgumentException formatError(Exception cause) {
        return new IllegalArgumentException("Input string was not in a correct format.", cause);
    }
}
