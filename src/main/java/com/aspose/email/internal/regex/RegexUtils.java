/*
 * Copies each match from RegexEngine.matches into a new ArrayList, in iteration order, wrapping
 * each as a RegexMatch that carries the same fields.
 */
package com.aspose.email.internal.regex;

import java.util.ArrayList;
import java.util.List;

/**
 * All matches of a pattern as a list.
 */
public final class RegexUtils {
    private RegexUtils() {
    }

    public static List<RegexMatch> findMatches(String input, String pattern, int flags) {
        List<RegexMatch> list = new ArrayList<RegexMatch>();
        for (StringSplitResult m : RegexEngine.matches(input, pattern, flags)) {
            list.add(new RegexMatch(m));
        }
        return list;
    }
}
