package com.aspose.email.internal.geometry;

import com.aspose.email.internal.h.Vector2;

/**
 * Tells on which side of a directed line a point lies.
 */
public final class PointClassifier {
    private static final float EPSILON = 1e-6f;

    private PointClassifier() {
    }

    public enum Side {
        LEFT,
        RIGHT,
        ON
    }

    /** The side of p relative to the line from a to b, by the sign of the cross product. */
    public static Side classify(Vector2 a, Vector2 b, Vector2 p) {
        return classify(a.getX(), a.getY(), b.getX() - a.getX(), b.getY() - a.getY(), p.getX(), p.getY());
    }

    /** The side of (px, py) relative to the line through (ax, ay) with direction (dx, dy). */
    public static Side classify(float ax, float ay, float dx, float dy, float px, float py) {
        // Positive cross means p is counterclockwise from the direction. Example: a=(0,0),
        // d=(1,0), p=(0,1) gives 1*1 - 0*0 = 1, so LEFT.
        float cross = dx * (py - ay) - dy * (px - ax);
        // The band of ±EPSILON counts as ON. It is absolute and does not scale with the lengths of
        // d or of p - a.
        if (cross > EPSILON) {
            return Side.LEFT;
        }
        if (cross < -EPSILON) {
            return Side.RIGHT;
        }
        return Side.ON;
    }
}
