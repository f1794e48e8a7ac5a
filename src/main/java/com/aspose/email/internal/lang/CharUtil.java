package com.aspose.email.internal.lang;

/**
 * Char case mapping.
 */
public final class CharUtil {
    private CharUtil() {
    }

    public static char toLower(char c) {
        return Character.toLowerCase(c);
    }
}
