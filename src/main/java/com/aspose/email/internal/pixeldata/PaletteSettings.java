package com.aspose.email.internal.pixeldata;

/**
 * The palette of raw indexed data: its colors as ARGB values.
 */
public class PaletteSettings {
    private final int[] colors;

    public PaletteSettings(int[] colors) {
        // The palette is copied in and copied out, so it cannot be changed from outside.
        this.colors = colors.clone();
    }

    public int[] getColors() {
        return colors.clone();
    }
}
