package com.aspose.email.internal.lang;

/**
 * Char case mapping and UTF-16 surrogates of code points.
 */
public final class CharUtil {
    private CharUtil() {
    }

    public static char toLower(char c) {
        return Character.toLowerCase(c);
    }

    /** The high surrogate of a supplementary code point. */
    public static char highSurrogate(int codePoint) {
        // The argument is not checked, so a BMP code point gives a meaningless char. U+1F600 gives
        // D83D here and DE00 from lowSurrogate.
        return Character.highSurrogate(codePoint);
    }

    /** The low surrogate of a supplementary code point. */
    public static char lowSurrogate(int codePoint) {
        return Character.lowSurrogate(codePoint);
    }
}
