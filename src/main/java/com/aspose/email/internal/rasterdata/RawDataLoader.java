package com.aspose.email.internal.rasterdata;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelPalette;
import com.aspose.email.internal.imaging.Point;

/**
 * Takes raw (stored, e.g. palette index) data of an area piece by piece; the palettes are those
 * of the data and of the output, or null when there are none.
 */
public interface RawDataLoader extends com.aspose.email.internal.pixeldata.RawDataLoader {
    /**
     * Either palette may be null; the default bridge below passes null for both.
     */
    void processRawData(IntRectangle bounds, byte[] data, PixelPalette palette, PixelPalette referencePalette);

    /** Raw data loaded by an image arrives without palettes. */
    @Override
    default void onRawDataLoaded(IntRectangle area, byte[] data, Point start, Point end) {
        // start and end are dropped; only area locates the data.
        processRawData(area, data, null, null);
    }
}
