package com.aspose.email;

/** UTF-16 helpers for code points. */
final class CharUtil {
    private CharUtil() {
    }

    /** The high surrogate of a supplementary code point. */
    static char highSurrogate(int codePoint) {
        return Character.highSurrogate(codePoint);
    }

    /** The low surrogate of a supplementary code point. */
    static char lowSurrogate(int codePoint) {
        return Character.lowSurrogate(codePoint);
    }

    static char toLower(char c) {
        return Character.toLowerCase(c);
    }
}
