/*
 * Exposes regular expression operations by delegating to the internal regex StringCompareUtil of
 * the same name. An instance builds its delegate once, in the constructor, from the pattern and
 * flags, and reuses it for isMatch and match; the static methods take the pattern with each call.
 * Flags are passed through unchanged.
 */
package com.aspose.email.internal.af;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.StringSplitResult;

/**
 * Regular expression tests and edits where "matches" answers whether the pattern occurs.
 * Options are java.util.regex.Pattern flags.
 */
public final class StringCompareUtil {
    /**
     * Holds the pattern and flags given to the constructor; both instance methods use it.
     */
    private final com.aspose.email.internal.regex.StringCompareUtil regex;

    public StringCompareUtil(String pattern, int flags) {
        this.regex = new com.aspose.email.internal.regex.StringCompareUtil(pattern, flags);
    }

    public boolean isMatch(String input) {
        return regex.isMatch(input);
    }

    public StringSplitResult match(String input) {
        return regex.match(input);
    }

    public static boolean matches(String input, String pattern) {
        return com.aspose.email.internal.regex.StringCompareUtil.isMatch(input, pattern);
    }

    public static boolean matchesWithOptions(String input, String pattern, int flags) {
        return com.aspose.email.internal.regex.StringCompareUtil.isMatchWithOptions(input, pattern, flags);
    }

    public static StringSplitResult match(String input, String pattern) {
        return com.aspose.email.internal.regex.StringCompareUtil.match(input, pattern);
    }

    /**
     * Gives the same result as match(input, pattern), since both call the delegate's match with no
     * flags.
     */
    public static StringSplitResult search(String input, String pattern) {
        return com.aspose.email.internal.regex.StringCompareUtil.match(input, pattern);
    }

    /**
     * Forwards the flags to the delegate's three-argument match.
     */
    public static StringSplitResult searchFrom(String input, String pattern, int flags) {
        return com.aspose.email.internal.regex.StringCompareUtil.match(input, pattern, flags);
    }

    public static String replaceAll(String input, String pattern, String replacement) {
        return com.aspose.email.internal.regex.StringCompareUtil.replace(input, pattern, replacement);
    }

    public static String replaceWithOptions(String input, String pattern, String replacement, int flags) {
        return com.aspose.email.internal.regex.StringCompareUtil.replaceWithOptions(input, pattern, replacement, flags);
    }

    public static String[] split(String input, String pattern) {
        return com.aspose.email.internal.regex.StringCompareUtil.split(input, pattern);
    }

    /** String.EndsWith with a StringComparison code. */
    public static boolean isSuffix(String text, String suffix, int comparison) {
        // The comparison code is narrowed to a short for StringHelper.endsWith, so only its low 16
        // bits reach it.
        return StringHelper.endsWith(text, suffix, (short) comparison);
    }
}
