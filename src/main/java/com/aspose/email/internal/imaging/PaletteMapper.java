package com.aspose.email.internal.imaging;

import com.aspose.email.internal.drawing.ColorPalette;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps ARGB colors to the index of the nearest palette entry, remembering colors already seen.
 */
public class PaletteMapper {
    private final ColorPalette palette;
    private final Map<Integer, Integer> cache = new HashMap<Integer, Integer>();

    public PaletteMapper(ColorPalette palette) {
        this.palette = palette;
    }

    public int mapColor(int argb) {
        Integer index = cache.get(argb);
        if (index == null) {
            // An exact match is taken before the nearest search. A negative nearest index is
            // cached and returned unchanged.
            int exact = palette.indexOf(argb);
            index = exact >= 0 ? exact : palette.getNearestColorIndex(argb);
            cache.put(argb, index);
        }
        return index;
    }
}
