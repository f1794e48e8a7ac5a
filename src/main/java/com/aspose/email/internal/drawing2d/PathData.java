package com.aspose.email.internal.drawing2d;

import com.aspose.email.internal.h.Vector2;

/**
 * The points of a path and their types: 0 starts a figure, 1 is a line end, 3 a Bezier control or
 * end point; 0x80 added to a type closes the figure at that point.
 */
public final class PathData {
    private final Vector2[] points;
    private final byte[] types;

    public PathData(Vector2[] points, byte[] types) {
        this.points = points;
        this.types = types;
    }

    public Vector2[] getPoints() {
        return points;
    }

    public byte[] getTypes() {
        return types;
    }
}
