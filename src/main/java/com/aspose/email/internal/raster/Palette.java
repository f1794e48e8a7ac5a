package com.aspose.email.internal.raster;

/**
 * The palette written into a PNG file: its colors as ARGB values.
 */
public class Palette {
    private final int[] colors;

    public Palette(int[] colors) {
        // Copied on the way in and on the way out, so callers never share the stored array.
        this.colors = colors.clone();
    }

    public int getEntryCount() {
        return colors.length;
    }

    public int[] getColors() {
        return colors.clone();
    }
}
