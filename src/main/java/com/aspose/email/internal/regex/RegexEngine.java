/*
 * Each operation first gets a compiled Pattern from a shared cache, then runs a java.util.regex
 * Matcher over the input. Single results are wrapped by StringSplitResult.of and lists of them by
 * MatchList. replace first converts .NET replacement syntax, and split adds captured groups
 * between the pieces, as .NET does.
 */
package com.aspose.email.internal.regex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Compiled-pattern cache and the Regex operations shared by the helper classes. Option values are
 * java.util.regex.Pattern flags (for example 66 = CASE_INSENSITIVE | UNICODE_CASE).
 */
final class RegexEngine {
    /**
     * Entries are only added, never removed, so each distinct pair of pattern and flags stays
     * compiled. ConcurrentHashMap lets threads share the cache.
     */
    private static final ConcurrentHashMap<String, Pattern> CACHE = new ConcurrentHashMap<String, Pattern>();

    private RegexEngine() {
    }

    static Pattern compile(String pattern, int flags) {
        // Flags 66 with pattern \d+ give the key "66/\d+". The flags prefix keeps the same pattern
        // under different flags apart.
        return CACHE.computeIfAbsent(flags + "/" + pattern, k -> Pattern.compile(pattern, flags));
    }

    static boolean isMatch(String input, String pattern, int flags) {
        // Uses find rather than matches, so a match anywhere in the input counts.
        return compile(pattern, flags).matcher(input).find();
    }

    static StringSplitResult match(String input, String pattern, int flags) {
        Matcher m = compile(pattern, flags).matcher(input);
        // Arguments are evaluated first, so the matcher has already run find when of receives it,
        // together with the result as the success flag.
        return StringSplitResult.of(m, m.find());
    }

    static StringSplitResult match(String input, String pattern, int flags, int startAt) {
        Matcher m = compile(pattern, flags).matcher(input);
        // find(startAt) resets the matcher and searches from that index. A startAt below 0 or past
        // the input length throws IndexOutOfBoundsException.
        return StringSplitResult.of(m, m.find(startAt));
    }

    static MatchList matches(String input, String pattern, int flags) {
        Matcher m = compile(pattern, flags).matcher(input);
        List<StringSplitResult> list = new ArrayList<StringSplitResult>();
        while (m.find()) {
            // Each item keeps its own matcher so nextMatch continues from that item.
            Matcher own = compile(pattern, flags).matcher(input);
            // Searches from the start of the match m found, so each item sits on its own match.
            // For pattern \d on "a1b2", the items are found from index 1 and index 3.
            list.add(StringSplitResult.of(own, own.find(m.start())));
        }
        return new MatchList(list);
    }

    /** Regex.Replace; the replacement uses $n and ${name}, "$$" is a literal dollar. */
    static String replace(String input, String pattern, String replacement, int flags) {
        return compile(pattern, flags).matcher(input).replaceAll(toJavaReplacement(replacement));
    }

    /**
     * Rewrites .NET replacement syntax for replaceAll, one character at a time. $$ becomes an
     * escaped dollar, $& becomes $0, $ before a digit or brace stays a group reference, and any
     * other $ becomes literal. For example, "$1-$$" becomes "$1-\$".
     */
    static String toJavaReplacement(String replacement) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < replacement.length(); i++) {
            char c = replacement.charAt(i);
            if (c == '\\') {
                // Java reads a backslash in a replacement as an escape and .NET does not, so it is
                // doubled to stay literal.
                sb.append("\\\\");
            } else if (c == '$') {
                // When $ is the last character, n is the NUL character, which only the final
                // branch accepts, so a trailing $ is written as a literal dollar.
                char n = i + 1 < replacement.length() ? replacement.charAt(i + 1) : '\0';
                if (n == '$') {
                    sb.append("\\$");
                    i++;
                } else if (n == '&') {
                    sb.append("$0");
                    i++;
                } else if (Character.isDigit(n) || n == '{') {
                    // Only the dollar is written here; the digit or brace that follows is copied
                    // on the next pass of the loop.
                    sb.append('$');
                } else {
                    sb.append("\\$");
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Regex.Split: captured groups are included in the result, like .NET does. */
    static String[] split(String input, String pattern, int flags) {
        Matcher m = compile(pattern, flags).matcher(input);
        List<String> parts = new ArrayList<String>();
        // Index just after the previous match, where the next piece begins.
        int last = 0;
        while (m.find()) {
            // An empty match at position 0 is skipped, so the result does not start with an empty
            // piece.
            if (m.end() == 0 && m.start() == 0) {
                continue;
            }
            parts.add(input.substring(last, m.start()));
            for (int g = 1; g <= m.groupCount(); g++) {
                // Groups that did not take part return null and are left out. Pattern (,) on "a,b"
                // gives "a", ",", "b".
                if (m.group(g) != null) {
                    parts.add(m.group(g));
                }
            }
            last = m.end();
        }
        // The tail after the last match is always added. Input with no match gives a one-element
        // array holding the whole input, and a match at the very end gives a trailing empty
        // string.
        parts.add(input.substring(last));
        return parts.toArray(new String[0]);
    }
}
