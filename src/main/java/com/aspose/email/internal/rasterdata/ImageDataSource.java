/*
 * Connects the two loader families. Implementers write the rasterdata-typed loadPartialPixels and
 * loadRawData, and the default methods adapt the pixeldata interfaces to them. Pixel collectors
 * are wrapped through PixelLoader.of. Raw listeners that already have the rasterdata type pass
 * straight through, and others get an adapter.
 */
package com.aspose.email.internal.rasterdata;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.pixeldata.PixelDataLoader;
import com.aspose.email.internal.pixeldata.RasterDataSource;

/**
 * A raster data source written against pixel loaders and raw data loaders; it serves plain
 * collectors through them.
 */
public interface ImageDataSource extends RasterDataSource {
    void loadPartialPixels(IntRectangle area, PixelLoader pixelLoader);

    void loadRawData(IntRectangle area, RawDataSettings settings, RawDataLoader rawDataLoader);

    @Override
    default void loadPartialPixels(IntRectangle area, PixelDataLoader resultCollector) {
        loadPartialPixels(area, PixelLoader.of(resultCollector));
    }

    @Override
    default void loadRawData(IntRectangle area, RawDataSettings settings,
                             final com.aspose.email.internal.pixeldata.RawDataLoader resultListener) {
        // A listener of the richer type is used as it is, so its palette-aware processRawData gets
        // the data directly.
        if (resultListener instanceof RawDataLoader) {
            loadRawData(area, settings, (RawDataLoader) resultListener);
            return;
        }
        loadRawData(area, settings, new RawDataLoader() {
            @Override
            public void processRawData(IntRectangle bounds, byte[] data, com.aspose.email.internal.imaging.PixelPalette palette,
                                       com.aspose.email.internal.imaging.PixelPalette referencePalette) {
                // Start is the top-left of the bounds and end is the point just past the
                // bottom-right: bounds at 4,2 sized 10 by 3 give 4,2 and 14,5. Both palettes are
                // dropped.
                resultListener.onRawDataLoaded(bounds, data, new Point(bounds.getX(), bounds.getY()),
                        new Point(bounds.getX() + bounds.getWidth(), bounds.getY() + bounds.getHeight()));
            }
        });
    }
}
