package com.aspose.email.internal.pixels;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.Point;

/**
 * Receives decoded ARGB pixels of a region, with the first point of the region and the point
 * after its last one in the whole image.
 */
public interface PixelSink {
    /**
     * Both points are in whole-image coordinates, and destination is exclusive.
     */
    void write(IntRectangle rect, int[] data, Point source, Point destination);
}
