/*
 * Passes each loaded block of pixels with its area to a raster storage; the start and end points
 * the loader receives are ignored.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.pixeldata.PixelDataLoader;
import com.aspose.email.internal.storage.RasterStorage;

/**
 * Saves the pixels it receives into a storage.
 */
public class StoragePixelLoader implements PixelDataLoader {
    private final RasterStorage storage;

    public StoragePixelLoader(RasterStorage storage) {
        this.storage = storage;
    }

    @Override
    public void onPixelsLoaded(IntRectangle area, int[] pixels, Point start, Point end) {
        storage.savePixels(area, pixels);
    }
}
