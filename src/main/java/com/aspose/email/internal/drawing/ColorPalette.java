package com.aspose.email.internal.drawing;

/**
 * The colors of an indexed image, as 32-bit ARGB values.
 */
public class ColorPalette extends com.aspose.email.internal.raster.Palette {
    private final int[] entries;

    public ColorPalette(int[] entries) {
        super(entries);
        // The entries are copied, so later changes to the caller's array do not alter the palette;
        // getEntries also returns a copy.
        this.entries = entries.clone();
    }

    public int[] getEntries() {
        return entries.clone();
    }

    public int getEntriesCount() {
        return entries.length;
    }

    public int getEntryCount() {
        return entries.length;
    }

    /** The ARGB color of the entry. */
    public int getArgb32Color(int index) {
        return entries[index];
    }

    public int getArgbColor(int index) {
        return entries[index];
    }

    /** The index of the exact color, or -1. */
    public int indexOf(int argb) {
        for (int i = 0; i < entries.length; i++)
            if (entries[i] == argb)
                return i;
        return -1;
    }

    /** The index of the entry closest to the color, by squared distance of the four channels. */
    public int getNearestColorIndex(int argb) {
        // The result stays -1 when the palette is empty.
        int best = -1;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < entries.length; i++) {
            int e = entries[i];
            long d = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                int diff = ((e >>> shift) & 0xFF) - ((argb >>> shift) & 0xFF);
                d += (long) diff * diff;
            }
            // Strict less-than keeps the first of equal entries, and an exact match ends the
            // search. Example: 0xFF000000 against 0xFF0000FF gives 255^2 = 65025.
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
                if (d == 0)
                    break;
            }
        }
        return best;
    }
}
