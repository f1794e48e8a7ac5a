package com.aspose.email.internal.imaging;

import com.aspose.email.internal.pixels.TileProcessor;

/**
 * Hands an area to a processor in bands of whole rows, top to bottom, each of at most
 * MAX_PIXELS pixels (at least one row).
 */
public final class ImageTiling {
    private static final int MAX_PIXELS = 1 << 22;

    private ImageTiling() {
    }

    public static void process(IntRectangle area, TileProcessor processor) {
        // Empty or negative areas hand nothing to the processor.
        if (area.getWidth() <= 0 || area.getHeight() <= 0) {
            return;
        }
        // 1 << 22 is 4,194,304 pixels, so a width of 1000 gives bands of 4194 rows. An area wider
        // than that still gets one row per band.
        int rows = Math.max(1, MAX_PIXELS / area.getWidth());
        for (int top = area.getTop(); top < area.getBottom(); top += rows) {
            int height = Math.min(rows, area.getBottom() - top);
            processor.process(new IntRectangle(area.getLeft(), top, area.getWidth(), height));
        }
    }
}
