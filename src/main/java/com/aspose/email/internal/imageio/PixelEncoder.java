package com.aspose.email.internal.imageio;

import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.pixels.PixelSink;

/**
 * Encodes ARGB pixels of an image region: the region, its pixels row by row, and the first point
 * and the point after the last of the region in the whole image. As a PixelSink it encodes what
 * decoders write to it.
 */
public interface PixelEncoder extends PixelSink {
    void encode(IntRectangle rect, int[] pixels, IntPoint start, IntPoint end);

    @Override
    default void write(IntRectangle rect, int[] data, Point source, Point destination) {
        // StripDecoderBase passes the region's top-left and bottom-right corners here, so they
        // become its start and end points.
        encode(rect, data, new IntPoint(source.getX(), source.getY()),
                new IntPoint(destination.getX(), destination.getY()));
    }
}
