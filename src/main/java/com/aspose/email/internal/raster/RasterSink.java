package com.aspose.email.internal.raster;

import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.IntRectangle;

/**
 * Receives decoded raster bytes of a region, with the offsets of the region in the source and in
 * the destination.
 */
public interface RasterSink {
    void dispatch(IntRectangle rect, byte[] data, IntPoint srcOffset, IntPoint dstOffset);
}
