/*
 * Holds one decoded image and reads width and height straight from it, so the size always matches
 * the pixels held.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.codec.ImageData;

/**
 * One decoded page: its size and pixels.
 */
public class TiffPage {
    private final ImageData image;

    public TiffPage(ImageData image) {
        this.image = image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public ImageData getImage() {
        return image;
    }
}
