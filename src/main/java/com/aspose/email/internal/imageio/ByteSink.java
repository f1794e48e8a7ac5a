package com.aspose.email.internal.imageio;

import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.IntRectangle;

/**
 * Receives encoded rows of an image region: the region, its bytes, and the first point and the
 * point after the last of the region in the whole image.
 */
public interface ByteSink {
    /**
     * A 5 x 3 region at 10,20 has start (10,20) and end (15,23).
     */
    void write(IntRectangle rect, byte[] data, IntPoint start, IntPoint end);
}
