package com.aspose.email.internal.imaging;

import com.aspose.email.internal.pixeldata.AreaProcessor;

/**
 * Splits an image area into bands of whole rows of at most about four million pixels and hands
 * them to a processor in order, so no buffer for a large image has to hold all of it.
 */
public final class RasterProcessing {
    private static final long MAX_PIXELS = 4L * 1024 * 1024;

    private RasterProcessing() {
    }

    public static void process(IntRectangle area, AreaProcessor processor) {
        if (area.getWidth() <= 0 || area.getHeight() <= 0)
            return;
        // 4 × 1024 × 1024 = 4,194,304 pixels, so a width of 3000 gives bands of 1398 rows. Never
        // more rows than the height, never fewer than 1.
        int rows = (int) Math.max(1, Math.min(area.getHeight(), MAX_PIXELS / area.getWidth()));
        for (int y = area.getTop(); y < area.getBottom(); y += rows) {
            int h = Math.min(rows, area.getBottom() - y);
            processor.process(new IntRectangle(area.getLeft(), y, area.getWidth(), h));
        }
    }
}
