package com.aspose.email.internal.drawing2d;

import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.imaging.IntPoint;

/**
 * A path built figure by figure, with cardinal spline curves through given points. A tension of
 * 0 gives straight lines; the default tension is 0.5.
 */
public class GraphicsPath extends Path {
    private static final float DEFAULT_TENSION = 0.5f;

    public GraphicsPath() {
    }

    /** A path with the fill mode: 0 alternate, 1 winding. */
    public GraphicsPath(int fillMode) {
        setFillMode(fillMode);
    }

    public void addClosedCurve(Vector2[] points) {
        addClosedCurve(points, DEFAULT_TENSION);
    }

    /** A closed curve through all points, back to the first. */
    public void addClosedCurve(Vector2[] points, float tension) {
        // An empty array adds nothing; one point gives one segment from the point to itself.
        int n = points.length;
        if (n == 0)
            return;
        add(points[0].getX(), points[0].getY(), (byte) 0);
        for (int i = 0; i < n; i++)
            addSegment(points[(i - 1 + n) % n], points[i], points[(i + 1) % n], points[(i + 2) % n], tension);
        closeLast();
    }

    public void addCurve(IntPoint[] points, int offset, int numberOfSegments, float tension) {
        // Converts the whole array, so offset indexes the same points.
        Vector2[] v = new Vector2[points.length];
        for (int i = 0; i < points.length; i++)
            v[i] = new Vector2(points[i].getX(), points[i].getY());
        addCurve(v, offset, numberOfSegments, tension);
    }

    /** An open curve through the points from offset, numberOfSegments segments long. */
    public void addCurve(Vector2[] points, int offset, int numberOfSegments, float tension) {
        if (points.length < 2 || numberOfSegments < 1)
            return;
        // The end index is clamped so segments stop at the last point.
        int last = Math.min(points.length - 1, offset + numberOfSegments);
        // Type 0 starts a new figure; type 1 ties the curve start to the open figure by a line.
        if (atFigureStart())
            add(points[offset].getX(), points[offset].getY(), (byte) 0);
        else
            add(points[offset].getX(), points[offset].getY(), (byte) 1);
        for (int i = offset; i < last; i++) {
            // At either end the missing neighbor is the end point itself.
            Vector2 before = points[Math.max(0, i - 1)];
            Vector2 after = points[Math.min(points.length - 1, i + 2)];
            addSegment(before, points[i], points[i + 1], after, tension);
        }
    }

    /** The Bezier segment of the cardinal spline from p1 to p2. */
    private void addSegment(Vector2 p0, Vector2 p1, Vector2 p2, Vector2 p3, float tension) {
        // Cardinal to Bezier: the controls are p1 + t/3 (p2 - p0) and p2 - t/3 (p3 - p1). For
        // example, tension 0.5 with points at x = 0, 3, 6, 9 puts the controls at 4 and 5. Tension
        // 0 puts them on the ends, giving a straight line.
        float t = tension / 3;
        add(p1.getX() + t * (p2.getX() - p0.getX()), p1.getY() + t * (p2.getY() - p0.getY()), (byte) 3);
        add(p2.getX() - t * (p3.getX() - p1.getX()), p2.getY() - t * (p3.getY() - p1.getY()), (byte) 3);
        add(p2.getX(), p2.getY(), (byte) 3);
    }

    /** Closes the current figure; the next point starts a new one. */
    public void closeFigure() {
        closeLast();
    }

    public Vector2[] getPoints() {
        return getPathPoints();
    }

    @Override
    public Object deepClone() {
        // Copies every point with its type, keeping the fill mode.
        GraphicsPath copy = new GraphicsPath(getFillMode());
        PathData data = getPathData();
        Vector2[] p = data.getPoints();
        byte[] t = data.getTypes();
        for (int i = 0; i < p.length; i++)
            copy.add(p[i].getX(), p[i].getY(), t[i]);
        return copy;
    }
}
