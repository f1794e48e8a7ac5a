package com.aspose.email.internal.colormap;

/**
 * Packs ARGB colors into the 16-bit pixel formats.
 */
public final class ColorMapper {
    private ColorMapper() {
    }

    /** RGB 5-5-5, the top bit clear. */
    public static int toBgr24(int argb) {
        // Keeps the top five bits of each 8-bit channel, so 0xFF becomes 0x1F.
        return ((argb >> 19) & 0x1F) << 10 | ((argb >> 11) & 0x1F) << 5 | (argb >> 3) & 0x1F;
    }

    /** RGB 5-6-5. */
    public static int toBgr565(int argb) {
        return ((argb >> 19) & 0x1F) << 11 | ((argb >> 10) & 0x3F) << 5 | (argb >> 3) & 0x1F;
    }

    /** ARGB 1-5-5-5: the top bit set for colors at least half opaque. */
    public static int toRgb565(int argb) {
        // Alpha 128 and above sets bit 15.
        return ((argb >>> 24) >= 128 ? 0x8000 : 0) | toBgr24(argb);
    }
}
