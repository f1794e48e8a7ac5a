package com.aspose.email.internal.pixeldata;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.Point;

/**
 * Receives ARGB pixels of an area, row by row, with the area's first point and the point after
 * its last one.
 */
public interface PixelDataLoader {
    /**
     * The end is exclusive: it is the point after the area's last point.
     */
    void onPixelsLoaded(IntRectangle area, int[] pixels, Point start, Point end);
}
