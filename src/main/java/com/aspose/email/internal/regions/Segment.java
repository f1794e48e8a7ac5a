package com.aspose.email.internal.regions;

import com.aspose.email.internal.geometry.Line;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Vector2;

/**
 * The triangle between the gradient center and one edge (start to end) of the path. For each
 * corner it keeps the altitude line toward the opposite side (edge), the direction of that side
 * and the altitude length (height): moving a point along the direction onto the edge gives its
 * distance from the corner, so the corner's weight falls linearly from 1 to 0 across the triangle.
 */
public class Segment implements Region {
    /**
     * Half a unit, in the same units as the corner points.
     */
    private static final double NEAR = 0.5;

    public final Vector2 center;
    public final Vector2 start;
    public final Vector2 end;
    public final ArgbColor startColor;
    public final ArgbColor endColor;
    public final Vector2 centerDirection;
    public final Vector2 startDirection;
    public final Vector2 endDirection;
    public final Line centerEdge;
    public final Line startEdge;
    public final Line endEdge;
    public final double centerHeight;
    public final double startHeight;
    public final double endHeight;

    public Segment(Vector2 center, Vector2 start, Vector2 end, ArgbColor startColor, ArgbColor endColor) {
        this.center = center.copy();
        this.start = start.copy();
        this.end = end.copy();
        this.startColor = startColor;
        this.endColor = endColor;
        // Each corner's direction runs along its opposite side: center uses start to end, start
        // uses center to end, end uses center to start.
        centerDirection = direction(start, end);
        startDirection = direction(center, end);
        endDirection = direction(center, start);
        // Each foot lies on the line of the opposite side, so each edge is the corner's altitude
        // and its length the height.
        Vector2 centerFoot = foot(center, start, end);
        Vector2 startFoot = foot(start, center, end);
        Vector2 endFoot = foot(end, center, start);
        centerEdge = new Line(center, centerFoot);
        startEdge = new Line(start, startFoot);
        endEdge = new Line(end, endFoot);
        // A height is 0 when its corner lies on the line through the other two corners.
        centerHeight = distance(center, centerFoot);
        startHeight = distance(start, startFoot);
        endHeight = distance(end, endFoot);
    }

    private static Vector2 direction(Vector2 from, Vector2 to) {
        return new Vector2(to.getX() - from.getX(), to.getY() - from.getY());
    }

    /** The foot of the perpendicular from p to the line through a and b. */
    private static Vector2 foot(Vector2 p, Vector2 a, Vector2 b) {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        // Squared length of ab. Zero means a and b coincide, and the foot falls back to a.
        double len = dx * dx + dy * dy;
        if (len == 0)
            return a.copy();
        // t is the projection of p onto ab in units of ab. It is not clamped, so the foot may lie
        // beyond a or b. Example: a=(0,0), b=(2,0), p=(3,1) give t=1.5 and foot (3,0).
        double t = ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / len;
        // Rounded to float precision, since Vector2 takes floats.
        return new Vector2((float) (a.getX() + t * dx), (float) (a.getY() + t * dy));
    }

    private static double distance(Vector2 a, Vector2 b) {
        return Math.hypot(a.getX() - b.getX(), a.getY() - b.getY());
    }

    private static double side(Vector2 a, Vector2 b, double x, double y) {
        // Cross product of ab and ap: one sign on each side of the line, zero on it. Example:
        // a=(0,0), b=(1,0) and point (0,1) give 1.
        return (b.getX() - a.getX()) * (y - a.getY()) - (b.getY() - a.getY()) * (x - a.getX());
    }

    @Override
    public boolean contains(double x, double y) {
        double d1 = side(center, start, x, y);
        double d2 = side(start, end, x, y);
        double d3 = side(end, center, x, y);
        // Inside or on an edge when no two signs disagree. This holds for either winding order of
        // the corners.
        boolean negative = d1 < 0 || d2 < 0 || d3 < 0;
        boolean positive = d1 > 0 || d2 > 0 || d3 > 0;
        return !(negative && positive);
    }

    @Override
    public boolean nearlyContains(double x, double y) {
        return contains(x, y) || edgeDistance(center, start, x, y) <= NEAR || edgeDistance(start, end, x, y) <= NEAR
                || edgeDistance(end, center, x, y) <= NEAR;
    }

    private static double edgeDistance(Vector2 a, Vector2 b, double x, double y) {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        double len = dx * dx + dy * dy;
        // t is clamped to 0..1 so the distance is to the nearest point of the segment, not of the
        // infinite line. A zero-length edge measures to a.
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.getX()) * dx + (y - a.getY()) * dy) / len));
        return Math.hypot(x - (a.getX() + t * dx), y - (a.getY() + t * dy));
    }
}
