/*
 * Stores two endpoints, passed through copy() when set and when returned, and tests a point by its
 * distance to the segment's nearest point.
 */
package com.aspose.email.internal.geometry;

import com.aspose.email.internal.h.Vector2;

/**
 * A straight line segment between two points.
 */
public class Segment {
    private final Vector2 start;
    private final Vector2 end;

    public Segment(float x1, float y1, float x2, float y2) {
        this(new Vector2(x1, y1), new Vector2(x2, y2));
    }

    public Segment(Vector2 start, Vector2 end) {
        this.start = start.copy();
        this.end = end.copy();
    }

    public Vector2 start() {
        return start.copy();
    }

    public Vector2 end() {
        return end.copy();
    }

    /** True when the point lies on the segment, within the tolerance. */
    public boolean contains(Vector2 point, float tolerance) {
        double dx = end.getX() - start.getX();
        double dy = end.getY() - start.getY();
        double len = dx * dx + dy * dy;
        // A zero-length segment uses t of 0, so only the distance to the start counts.
        double t = len == 0 ? 0 : ((point.getX() - start.getX()) * dx + (point.getY() - start.getY()) * dy) / len;
        // Clamping keeps the nearest point on the segment: for (0,0)-(10,0) and point (15,3), t is
        // 1.5, clamped to 1, so the distance is hypot(5,3), about 5.83.
        t = Math.max(0, Math.min(1, t));
        double px = start.getX() + t * dx;
        double py = start.getY() + t * dy;
        return Math.hypot(point.getX() - px, point.getY() - py) <= tolerance;
    }
}
