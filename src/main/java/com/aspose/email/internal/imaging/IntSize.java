package com.aspose.email.internal.imaging;

/**
 * The size of a raster region.
 */
public class IntSize extends Size {
    public IntSize() {
    }

    /**
     * Values are stored as given; negative sizes are accepted.
     */
    public IntSize(int width, int height) {
        super(width, height);
    }
}
