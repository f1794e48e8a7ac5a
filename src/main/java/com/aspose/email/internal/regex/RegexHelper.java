/*
 * Static shortcuts that pass input and pattern straight to RegexEngine; isMatch, replace and split
 * use flags 0, while matches passes the caller's flags through.
 */
package com.aspose.email.internal.regex;

/**
 * Static regular expression operations used by charset and header parsing.
 */
public final class RegexHelper {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private RegexHelper() {
    }

    public static boolean isMatch(String input, String pattern) {
        return RegexEngine.isMatch(input, pattern, 0);
    }

    public static MatchList matches(String input, String pattern, int flags) {
        return RegexEngine.matches(input, pattern, flags);
    }

    public static String replace(String input, String pattern, String replacement) {
        return RegexEngine.replace(input, pattern, replacement, 0);
    }

    public static String[] split(String input, String pattern) {
        return RegexEngine.split(input, pattern, 0);
    }
}
