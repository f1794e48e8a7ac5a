package com.aspose.email.internal.imaging;

/**
 * An integer point of raster positions: a pixel offset or the corner after a region.
 */
public class IntPoint extends Point {
    public IntPoint() {
    }

    public IntPoint(int x, int y) {
        super(x, y);
    }

    @Override
    public IntPoint copy() {
        return new IntPoint(getX(), getY());
    }

    /** A copy of the position, to hand to a sink that may move it. */
    public IntPoint toPoint() {
        return new IntPoint(getX(), getY());
    }
}
