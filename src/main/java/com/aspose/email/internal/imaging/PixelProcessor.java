package com.aspose.email.internal.imaging;

import com.aspose.email.internal.rasterdata.PixelLoader;

/**
 * Hands the regions of an area to a pixel loader in the order an encoder needs them.
 */
public final class PixelProcessor {
    /** Rows handed over at once, at most, so large images are loaded in strips. */
    private static final int MAX_STRIP_PIXELS = 1 << 20;
    /** Interlaced row order: four passes, each a start row and a step. */
    private static final int[][] PASSES = {{0, 8}, {4, 8}, {2, 4}, {1, 2}};

    private PixelProcessor() {
    }

    /** Top to bottom, in strips of whole rows. */
    public static void process(IntRectangle area, PixelLoader loader) {
        // Clamped to 1 so an empty width cannot divide by zero.
        int width = Math.max(1, area.getWidth());
        // 1 << 20 is 1,048,576 pixels, so a width of 2000 gives strips of 524 rows.
        int rowsPerStrip = Math.max(1, MAX_STRIP_PIXELS / width);
        // Offsets start at 0. Each strip is shifted by the area's own Y.
        for (int y = 0; y < area.getHeight(); y += rowsPerStrip) {
            int rows = Math.min(rowsPerStrip, area.getHeight() - y);
            loader.processRegion(new IntRectangle(area.getX(), area.getY() + y, area.getWidth(), rows));
        }
    }

    /**
     * Row by row in interlaced order: every 8th row from 0, every 8th from 4, every 4th from 2,
     * then every 2nd from 1. The width and height are those of the whole image; rows outside the
     * area are left out.
     */
    public static void processInterlaced(IntRectangle area, int width, int height, PixelLoader loader) {
        // Together the passes visit each row exactly once: rows 0 and 4 mod 8, then 2 mod 4, then
        // the odd rows.
        for (int[] pass : PASSES)
            for (int row = pass[0]; row < height; row += pass[1]) {
                int y = row;
                if (y < area.getY() || y >= area.getY() + area.getHeight())
                    continue;
                // Always one row high, clipped to the image width.
                loader.processRegion(new IntRectangle(area.getX(), y, Math.min(area.getWidth(), width), 1));
            }
    }
}
