package com.aspose.email.internal.imageio;

import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.IntRectangle;

/**
 * Encodes ARGB pixels of an image region: the region, its pixels row by row, and the first point
 * and the point after the last of the region in the whole image.
 */
public interface PixelEncoder {
    void encode(IntRectangle rect, int[] pixels, IntPoint start, IntPoint end);
}
