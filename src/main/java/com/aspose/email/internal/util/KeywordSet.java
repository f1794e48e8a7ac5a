package com.aspose.email.internal.util;

import java.util.HashMap;

/**
 * Maps each of a fixed list of keywords to its position; used to switch on strings (case-sensitive, like a C# switch).
 */
public class KeywordSet {
    private final HashMap<String, Integer> positions = new HashMap<String, Integer>();

    /**
     * A null keyword entry is stored, but indexOf never finds it because it returns -1 for null
     * first.
     */
    public KeywordSet(String... keywords) {
        for (int i = 0; i < keywords.length; i++) {
            // The first occurrence wins, as the first matching case label would.
            positions.putIfAbsent(keywords[i], i);
        }
    }

    /** Position of the keyword, or -1 when it is not in the set (or is null). */
    public int indexOf(String keyword) {
        if (keyword == null) {
            return -1;
        }
        Integer index = positions.get(keyword);
        // An absent key gives null here, which maps to -1.
        return index == null ? -1 : index;
    }

    /**
     * Both alternate names return exactly indexOf's result.
     */
    public int lookup(String keyword) {
        return indexOf(keyword);
    }

    public int getIndex(String keyword) {
        return indexOf(keyword);
    }
}
