package com.aspose.email.internal.colors;

import java.util.HashMap;
import java.util.Map;

/**
 * Colors to draw in place of others, given as a rendering hint: each ARGB color maps to its
 * replacement.
 */
public class ColorMapOverride {
    /**
     * Keys are full ARGB values, so a color that differs only in alpha is not replaced.
     */
    private final Map<Integer, Integer> map = new HashMap<Integer, Integer>();

    /**
     * A later put for the same color overrides the earlier one.
     */
    public void put(int from, int to) {
        map.put(from, to);
    }

    /** The replacement of the color, or the color itself. */
    public int map(int argb) {
        Integer to = map.get(argb);
        return to == null ? argb : to;
    }
}
