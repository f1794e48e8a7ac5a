package com.aspose.email.internal.lang;

import java.util.Locale;

/**
 * String operations for IMAP response parsing; the general members are those of StringHelper.
 */
public final class Strings extends StringHelper {
    /** Prefix of IMAP system flags ("\Seen"); keywords carry none. */
    public static final String separator = "\\";

    private Strings() {
    }

    /** IMAP data item names compare in upper case. */
    public static String normalize(String s) {
        // Locale.ROOT keeps the result independent of the default locale, so a Turkish locale
        // cannot turn "i" into a dotted capital I. Null stays null.
        return s == null ? null : s.toUpperCase(Locale.ROOT);
    }

    /** True when the response text starts with the expected status word. */
    public static boolean isOk(String text, String expected, short comparison) {
        // Null text is never OK and does not throw.
        return text != null && startsWith(text, expected, comparison);
    }
}
