/*
 * Holds a pattern and its java.util.regex.Pattern flags and forwards every instance operation to
 * RegexEngine with them. The static members do the same for a pattern passed on each call, using
 * flags 0 unless a flags argument is given. The constructor calls RegexEngine.compile but keeps
 * only the pattern string and flags, so each later call hands both to RegexEngine again.
 */
package com.aspose.email.internal.regex;

/**
 * A regular expression (Regex): instance members use the pattern given at construction, static members
 * take the pattern. Options are java.util.regex.Pattern flags.
 */
public class StringCompareUtil {
    private final String pattern;
    private final int flags;

    public StringCompareUtil(String pattern) {
        // Flags 0 means no Pattern options, so matching is case-sensitive and single-line.
        this(pattern, 0);
    }

    public StringCompareUtil(String pattern, int flags) {
        // Any result of compile is discarded; it runs before the fields are set, so if it throws,
        // no instance is built.
        RegexEngine.compile(pattern, flags);
        this.pattern = pattern;
        this.flags = flags;
    }

    ///#region Instance members

    public boolean isMatch(String input) {
        return RegexEngine.isMatch(input, pattern, flags);
    }

    public StringSplitResult match(String input) {
        return RegexEngine.match(input, pattern, flags);
    }

    /** The first match at or after startAt. */
    public StringSplitResult match(String input, int startAt) {
        return RegexEngine.match(input, pattern, flags, startAt);
    }

    public MatchList matches(String input) {
        return RegexEngine.matches(input, pattern, flags);
    }

    public com.aspose.email.internal.af.HtmlMatchCollection findMatches(String input) {
        // The HtmlMatchCollection wraps the same MatchList that matches(input) returns for this
        // pattern and these flags.
        return new com.aspose.email.internal.af.HtmlMatchCollection(RegexEngine.matches(input, pattern, flags));
    }

    public String replace(String input, String replacement) {
        return RegexEngine.replace(input, pattern, replacement, flags);
    }

    public String[] split(String input) {
        return RegexEngine.split(input, pattern, flags);
    }

    @Override
    public String toString() {
        // Only the pattern text is returned, so two instances with equal patterns but different
        // flags print the same.
        return pattern;
    }

    ///#endregion

    ///#region Static members

    public static boolean isMatch(String input, String pattern) {
        return RegexEngine.isMatch(input, pattern, 0);
    }

    public static boolean isMatchWithOptions(String input, String pattern, int flags) {
        return RegexEngine.isMatch(input, pattern, flags);
    }

    /** IsMatch with options. */
    public static boolean matches(String input, String pattern, int flags) {
        return RegexEngine.isMatch(input, pattern, flags);
    }

    public static StringSplitResult match(String input, String pattern) {
        return RegexEngine.match(input, pattern, 0);
    }

    public static StringSplitResult match(String input, String pattern, int flags) {
        return RegexEngine.match(input, pattern, flags);
    }

    public static MatchList matches(String input, String pattern) {
        return RegexEngine.matches(input, pattern, 0);
    }

    /** Every match from the options given, as an array. */
    public static StringSplitResult[] findAll(String input, String pattern, int flags) {
        MatchList list = RegexEngine.matches(input, pattern, flags);
        // The array is sized from getCount and filled by index, so each match is copied once; when
        // getCount is 0 the array is empty and the loop does not run.
        StringSplitResult[] result = new StringSplitResult[list.getCount()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    public static String replace(String input, String pattern, String replacement) {
        return RegexEngine.replace(input, pattern, replacement, 0);
    }

    public static String replaceWithOptions(String input, String pattern, String replacement, int flags) {
        return RegexEngine.replace(input, pattern, replacement, flags);
    }

    public static String[] split(String input, String pattern) {
        return RegexEngine.split(input, pattern, 0);
    }

    ///#endregion
}
