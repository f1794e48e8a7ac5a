package com.aspose.email.internal.rasterdata;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelPalette;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.pixeldata.PixelDataLoader;

/**
 * Takes ARGB pixels of an area piece by piece, row by row within the area; the palettes are those
 * of the pixels and of the output, or null when there are none.
 */
public interface PartialPixelProcessor extends PixelDataLoader {
    /**
     * Either palette may be null, so implementations must check before using one.
     */
    void processPixels(IntRectangle bounds, int[] pixels, PixelPalette palette, PixelPalette referencePalette);

    /** Pixels loaded by an image arrive without palettes. */
    @Override
    default void onPixelsLoaded(IntRectangle area, int[] pixels, Point start, Point end) {
        // start and end are dropped; only area locates the pixels.
        processPixels(area, pixels, null, null);
    }
}
