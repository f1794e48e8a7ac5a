package com.aspose.email.internal.geometry;

import com.aspose.email.internal.h.Vector2;

/**
 * A straight line a*x + b*y + c = 0.
 */
public class Line {
    public final double a;
    public final double b;
    public final double c;

    /** The line through two points. */
    public Line(Vector2 p1, Vector2 p2) {
        // a = dy and b = -dx, so (-b, a) runs from p1 to p2.
        this.a = p2.getY() - p1.getY();
        this.b = p1.getX() - p2.getX();
        // c makes p1 satisfy the equation; p2 does as well.
        this.c = -(a * p1.getX() + b * p1.getY());
    }

    private Line(double a, double b, double c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** The line through the point running along the direction. */
    public static Line of(Vector2 direction, Vector2 point) {
        // Same convention as the two-point constructor: (-b, a) equals the given direction.
        double a = direction.getY();
        double b = -direction.getX();
        return new Line(a, b, -(a * point.getX() + b * point.getY()));
    }

    public boolean isVertical() {
        // A line with b near zero is vertical and has no single y for an x.
        return Math.abs(b) < 1e-12;
    }

    /** The y of the line at x; not defined for a vertical line. */
    public double yAt(float x) {
        // For a vertical line b is near zero and the result is huge, infinite or NaN.
        return (-c - a * x) / b;
    }

    /** The crossing point of the two lines, or null when they are parallel. */
    public Vector2 intersect(Line other) {
        double det = a * other.b - other.a * b;
        // An absolute tolerance, so very short normals may also be treated as parallel.
        if (Math.abs(det) < 1e-12)
            return null;
        // Cramer's rule on a*x + b*y = -c for both lines.
        double x = (b * other.c - other.b * c) / det;
        double y = (other.a * c - a * other.c) / det;
        return new Vector2((float) x, (float) y);
    }
}
