package com.aspose.email.internal.raster;

import com.aspose.email.internal.imageio.ByteSink;
import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.pixeldata.RawDataLoader;

/**
 * Receives decoded raster bytes of a region, with the offsets of the region in the source and in
 * the destination. Bytes written as a ByteSink or loaded as raw data arrive at dispatch.
 */
public interface RasterSink extends ByteSink, RawDataLoader {
    void dispatch(IntRectangle rect, byte[] data, IntPoint srcOffset, IntPoint dstOffset);

    @Override
    default void write(IntRectangle rect, byte[] data, IntPoint start, IntPoint end) {
        // The ByteSink start and end become the source and destination offsets.
        dispatch(rect, data, start, end);
    }

    @Override
    default void onRawDataLoaded(IntRectangle area, byte[] data, Point start, Point end) {
        // The Point coordinates are rebuilt as IntPoint values before the same dispatch.
        dispatch(area, data, new IntPoint(start.getX(), start.getY()), new IntPoint(end.getX(), end.getY()));
    }
}
