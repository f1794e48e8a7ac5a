/*
 * Collection built once from the list of matches that RegexEngine.matches gathers. Counting,
 * indexing and iteration all read the same internal list.
 */
package com.aspose.email.internal.regex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All successive matches of a regular expression in an input (MatchCollection).
 */
public class MatchList implements Iterable<StringSplitResult> {
    private final List<StringSplitResult> items = new ArrayList<StringSplitResult>();

    protected MatchList(List<StringSplitResult> matches) {
        // Copies the given list, so later changes to the caller's list do not affect this
        // collection.
        items.addAll(matches);
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the same result as getCount.
     */
    public int count() {
        return items.size();
    }

    public StringSplitResult get(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
        return items.get(index);
    }

    @Override
    public Iterator<StringSplitResult> iterator() {
        return items.iterator();
    }
}
