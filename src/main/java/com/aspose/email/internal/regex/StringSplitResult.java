package com.aspose.email.internal.regex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

/**
 * The result of one regular expression match (Match / Group): success, value, position and groups.
 */
public class StringSplitResult extends Match {
    /**
     * Shared by all results for groups that did not take part: unsuccessful, empty value, index 0.
     */
    private static final StringSplitResult EMPTY_GROUP = new StringSplitResult(false, "", 0, null, null);

    private final boolean success;
    private final String value;
    private final int index;
    private final List<StringSplitResult> groups;
    private final Matcher matcher;

    private StringSplitResult(boolean success, String value, int index, List<StringSplitResult> groups, Matcher matcher) {
        this.success = success;
        this.value = value;
        this.index = index;
        this.groups = groups;
        this.matcher = matcher;
    }

    /** A copy of another match. */
    protected StringSplitResult(StringSplitResult other) {
        this(other.success, other.value, other.index, other.groups, other.matcher);
    }

    /** The match the matcher is positioned on, or a failed match. */
    static StringSplitResult of(Matcher matcher, boolean found) {
        if (!found) {
            // A failed match still holds one group, so getGroups().get(0) works and reports
            // failure.
            return new StringSplitResult(false, "", 0, Collections.singletonList(EMPTY_GROUP), null);
        }
        List<StringSplitResult> groups = new ArrayList<StringSplitResult>();
        for (int g = 0; g <= matcher.groupCount(); g++) {
            String v = matcher.group(g);
            // Group values and starts are captured now, so later moves of the matcher do not
            // change them.
            groups.add(v == null ? EMPTY_GROUP : new StringSplitResult(true, v, matcher.start(g), null, null));
        }
        // The matcher is kept only for nextMatch.
        return new StringSplitResult(true, matcher.group(), matcher.start(), groups, matcher);
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public boolean success() {
        return success;
    }

    public boolean found() {
        return success;
    }

    @Override
    public String getValue() {
        return value;
    }

    public String value() {
        return value;
    }

    public int start() {
        return index;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int getLength() {
        // 0 for a failed match, since its value is empty.
        return value.length();
    }

    public int end() {
        return index + value.length();
    }

    /** Groups by number; group 0 is the whole match, unmatched groups are failed empty groups. */
    public List<StringSplitResult> getGroups() {
        // Group results hold no groups of their own and return themselves as group 0.
        return groups == null ? Collections.singletonList(this) : groups;
    }

    /** The next match after this one in the same input. */
    public StringSplitResult nextMatch() {
        // Failed matches and group results hold no matcher, so they yield a failed match.
        if (matcher == null) {
            return of(null, false);
        }
        // Advances the shared matcher: calling nextMatch twice on the same result gives two
        // successive matches, not the same one twice.
        return of(matcher, matcher.find());
    }

    @Override
    public String toString() {
        return value;
    }
}
