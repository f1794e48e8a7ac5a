package com.aspose.email.internal.pixeldata;

/**
 * Fixed palettes of the pixel converters, as ARGB values: a 256-level gray ramp and the 16 colors
 * of the standard system palette.
 */
public final class ColorTables {
    /**
     * These are public arrays, so a write to them is seen by every user.
     */
    public static final int[] palette256 = new int[256];
    public static final int[] palette16 = {
            0xFF000000, 0xFF800000, 0xFF008000, 0xFF808000, 0xFF000080, 0xFF800080, 0xFF008080, 0xFF808080,
            0xFFC0C0C0, 0xFFFF0000, 0xFF00FF00, 0xFFFFFF00, 0xFF0000FF, 0xFFFF00FF, 0xFF00FFFF, 0xFFFFFFFF
    };

    static {
        for (int i = 0; i < 256; i++)
            palette256[i] = 0xFF000000 | i << 16 | i << 8 | i;
    }

    private ColorTables() {
    }
}
