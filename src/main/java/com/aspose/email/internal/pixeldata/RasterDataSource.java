package com.aspose.email.internal.pixeldata;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.RawDataSettings;

/**
 * Where an image's pixels come from: ARGB pixels of any area, and raw data in the source's own
 * layout when it has one.
 */
public interface RasterDataSource {
    /**
     * Check this before getRawDataSettings or loadRawData. Without raw data, only
     * loadPartialPixels applies.
     */
    boolean isRawDataAvailable();

    RawDataSettings getRawDataSettings();

    void loadPartialPixels(IntRectangle area, PixelDataLoader resultCollector);

    void loadRawData(IntRectangle area, RawDataSettings expectedSettings, RawDataLoader resultListener);
}
