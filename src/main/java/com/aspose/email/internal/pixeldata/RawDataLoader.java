package com.aspose.email.internal.pixeldata;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.Point;

/**
 * Receives raw pixel data of an area, with the area's first point and the point after its last
 * one.
 */
public interface RawDataLoader {
    /**
     * The data is in the source's raw layout, not ARGB, and end is exclusive.
     */
    void onRawDataLoaded(IntRectangle area, byte[] data, Point start, Point end);
}
