package com.aspose.email.internal.imaging;

import com.aspose.email.internal.drawing.ColorPalette;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps ARGB colors to the index of the nearest palette entry, remembering colors already seen.
 */
public class PaletteIndexer {
    private final ColorPalette palette;
    /**
     * Grows by one entry per distinct color.
     */
    private final Map<Integer, Integer> cache = new HashMap<Integer, Integer>();

    public PaletteIndexer(ColorPalette palette) {
        this.palette = palette;
    }

    public int getIndex(int argb) {
        Integer index = cache.get(argb);
        if (index == null) {
            // A negative index from the palette is clamped to 0, so the first entry stands in.
            index = Math.max(0, palette.getNearestColorIndex(argb));
            cache.put(argb, index);
        }
        return index;
    }
}
