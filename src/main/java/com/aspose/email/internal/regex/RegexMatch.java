package com.aspose.email.internal.regex;

/**
 * One match of a pattern (see StringSplitResult).
 */
public class RegexMatch extends StringSplitResult {
    RegexMatch(StringSplitResult match) {
        // Shares the groups and the matcher with the copied match, so nextMatch on either advances
        // the same search.
        super(match);
    }
}
