package com.aspose.email.internal.rasterdata;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.pixeldata.PixelDataLoader;

/**
 * A pixel consumer that fetches the pixels of each region it is handed (processRegion) and takes
 * them as they are loaded.
 */
public interface PixelLoader extends PixelDataLoader {
    /** Loads the pixels of the region, which arrive through onPixelsLoaded. */
    void processRegion(IntRectangle bounds);

    /** The collector as a pixel loader; it cannot fetch regions by itself. */
    static PixelLoader of(final PixelDataLoader collector) {
        // A real PixelLoader comes back unchanged and keeps its own processRegion.
        if (collector instanceof PixelLoader)
            return (PixelLoader) collector;
        return new PixelLoader() {
            @Override
            public void processRegion(IntRectangle bounds) {
                // The wrapper can only forward pixels, so callers that need regions must supply a
                // real PixelLoader.
                throw new UnsupportedOperationException("A pixel collector does not load regions.");
            }

            @Override
            public void onPixelsLoaded(IntRectangle area, int[] pixels, Point start, Point end) {
                // Forwarded as is, start and end included.
                collector.onPixelsLoaded(area, pixels, start, end);
            }
        };
    }
}
