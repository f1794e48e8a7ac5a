/*
 * Classifies and converts single UTF-16 chars. Several names are aliases; for example, the three
 * whitespace checks all defer to StringHelper.isWhiteSpace.
 */
package com.aspose.email.internal.lang;

/**
 * Char classification with .NET Char semantics.
 */
public final class CharHelper {
    private CharHelper() {
    }

    public static String asString(char c) {
        return String.valueOf(c);
    }

    public static String charToString(char c) {
        return String.valueOf(c);
    }

    /** Decimal digit (Unicode category Nd). */
    public static boolean isDigit(char c) {
        // Only category Nd counts: Arabic-Indic digits pass, but a superscript two (category No)
        // does not.
        return Character.getType(c) == Character.DECIMAL_DIGIT_NUMBER;
    }

    public static boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    public static boolean isLetterOrDigit(char c) {
        return Character.isLetter(c) || isDigit(c);
    }

    public static boolean isSurrogate(char c) {
        return Character.isSurrogate(c);
    }

    public static boolean isWhiteSpace(char c) {
        return StringHelper.isWhiteSpace(c);
    }

    public static boolean isWhitespace(char c) {
        return StringHelper.isWhiteSpace(c);
    }

    /** Char.IsWhiteSpace. */
    public static boolean isSpace(char c) {
        return StringHelper.isWhiteSpace(c);
    }

    /** Chars drawn double width: East Asian ideographs, kana, hangul, CJK symbols and full-width forms. */
    public static boolean isWide(char c) {
        // Uses fixed code-unit ranges. 'A' gives false and its full-width form U+FF21 gives true,
        // while halfwidth forms from U+FF61 fall outside. Surrogates fall in none of the ranges,
        // so supplementary ideographs test false one char at a time.
        return (c >= '\u1100' && c <= '\u115F') || (c >= '\u2E80' && c <= '\uA4CF')
                || (c >= '\uAC00' && c <= '\uD7A3') || (c >= '\uF900' && c <= '\uFAFF')
                || (c >= '\uFE30' && c <= '\uFE4F') || (c >= '\uFF00' && c <= '\uFF60')
                || (c >= '\uFFE0' && c <= '\uFFE6');
    }

    public static char toLower(char c) {
        // A one-char mapping with no locale; toUpper('ß') returns 'ß' itself.
        return Character.toLowerCase(c);
    }

    public static char toUpper(char c) {
        return Character.toUpperCase(c);
    }
}
