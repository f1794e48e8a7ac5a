package com.aspose.email.internal.imaging;

import com.aspose.email.internal.gif.GifImage;

/**
 * A part of an image that knows the image holding it.
 */
public interface ContainedObject {
    /** The image holding this part, or null while it belongs to none. */
    GifImage getContainer();

    void setContainer(GifImage container);
}
