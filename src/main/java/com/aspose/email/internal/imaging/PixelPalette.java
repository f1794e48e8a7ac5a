package com.aspose.email.internal.imaging;

/**
 * The ARGB colors that palette indexes of pixel data stand for.
 */
public class PixelPalette {
    private final int[] colors;

    public PixelPalette(int[] colors) {
        // Copied, so later changes to the caller's array don't show here.
        this.colors = colors.clone();
    }

    public int getCount() {
        return colors.length;
    }

    public int getColor(int index) {
        return colors[index];
    }
}
