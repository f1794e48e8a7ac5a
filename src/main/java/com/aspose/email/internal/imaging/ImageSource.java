package com.aspose.email.internal.imaging;

import com.aspose.email.internal.h.Image;

/**
 * Where an image to draw comes from: an image already decoded, or (in subclasses) its data.
 */
public class ImageSource {
    private Image image;

    /**
     * Starts with no image, so getImage returns null until setImage is called.
     */
    public ImageSource() {
    }

    public ImageSource(Image image) {
        this.image = image;
    }

    /** The decoded image, or null when the source holds none. */
    public Image getImage() {
        return image;
    }

    /**
     * Accepts null, which empties the source again.
     */
    public void setImage(Image value) {
        image = value;
    }
}
