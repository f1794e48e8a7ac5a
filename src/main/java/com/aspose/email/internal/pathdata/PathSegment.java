package com.aspose.email.internal.pathdata;

import com.aspose.email.internal.h.Vector2;

/**
 * One command of a path: its type (2 move, 4 line, 6 quadratic curve, 8 cubic curve, 10 close)
 * and its coordinates, the end point last.
 */
public final class PathSegment {
    /**
     * The type codes are even numbers from 2 to 10. The constructor accepts any type with any
     * coordinate count.
     */
    public static final int MOVE = 2;
    public static final int LINE = 4;
    public static final int QUAD = 6;
    public static final int CURVE = 8;
    public static final int CLOSE = 10;

    private final int type;
    private final float[] coords;

    public PathSegment(int type, float[] coords) {
        this.type = type;
        // The array is cloned here and in coords(), so nobody holding an array can change a
        // command once it is made.
        this.coords = coords.clone();
    }

    /** A move to the point. */
    public static PathSegment of(float x, float y) {
        // This makes a move, not a line; lineTo makes a line.
        return new PathSegment(MOVE, new float[]{x, y});
    }

    public static PathSegment lineTo(float x, float y) {
        return new PathSegment(LINE, new float[]{x, y});
    }

    public int type() {
        return type;
    }

    public float[] coords() {
        return coords.clone();
    }

    /** The end point of the command; the origin for a close. */
    public Vector2 point() {
        // A command with fewer than two coordinates, such as a close, gives a new default Vector2.
        if (coords.length < 2)
            return new Vector2();
        return new Vector2(coords[coords.length - 2], coords[coords.length - 1]);
    }
}
