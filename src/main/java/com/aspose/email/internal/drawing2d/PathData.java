package com.aspose.email.internal.drawing2d;

import com.aspose.email.internal.h.Vector2;

/**
 * The points of a path and their types: 0 starts a figure, 1 is a line end, 3 a Bezier control or
 * end point; 0x80 added to a type closes the figure at that point.
 */
public final class PathData {
    private final Vector2[] points;
    private final byte[] types;
    private final Path owner;

    /**
     * This data has no path behind it, so flatten always returns false.
     */
    public PathData(Vector2[] points, byte[] types) {
        this(points, types, null);
    }

    /**
     * The arrays are kept and returned as given, without copies.
     */
    PathData(Vector2[] points, byte[] types, Path owner) {
        this.points = points;
        this.types = types;
        this.owner = owner;
    }

    /**
     * Flattens the path this data was taken from (see Path.flatten); false when the data belongs
     * to no path or the path has no points.
     */
    public boolean flatten(Matrix matrix, float flatness) {
        // Flattening changes the owner only; this data's arrays keep the old points until
        // getPathData is called again.
        if (owner == null)
            return false;
        owner.flatten(matrix, flatness);
        return owner.getPathPoints().length > 0;
    }

    public Vector2[] getPoints() {
        return points;
    }

    public byte[] getTypes() {
        return types;
    }
}
