package com.aspose.email.internal.pixels;

import com.aspose.email.internal.imaging.IntRectangle;

/**
 * Decodes or copies one tile of an image, given as the tile's rectangle.
 */
public interface TileProcessor {
    /**
     * Each call handles only the tile given by rect.
     */
    void process(IntRectangle rect);
}
