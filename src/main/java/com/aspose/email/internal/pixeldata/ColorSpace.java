package com.aspose.email.internal.pixeldata;

/**
 * The color model of raw pixel data: 0 RGB, 1 grayscale, 2 CMYK, 3 YCbCr.
 */
public class ColorSpace {
    private final int model;

    /**
     * Any int is accepted; values outside 0 to 3 are stored as given.
     */
    public ColorSpace(int model) {
        this.model = model;
    }

    public int getModel() {
        return model;
    }
}
