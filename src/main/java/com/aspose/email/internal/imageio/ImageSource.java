package com.aspose.email.internal.imageio;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.RawDataSettings;

/**
 * A source of image data that encodes the pixels or the raw data of a region on request.
 */
public interface ImageSource {
    /** True when the data is kept in memory rather than decoded again on each request. */
    boolean isCached();

    RawDataSettings getRawDataSettings();

    /**
     * The ARGB pixels of the region go to encoder.
     */
    void encodePixels(IntRectangle rect, PixelEncoder encoder);

    /**
     * The region's bytes go to a ByteSink rather than as pixels.
     */
    void encodeRawData(IntRectangle rect, RawDataSettings newRawDataSettings, ByteSink encoder);
}
