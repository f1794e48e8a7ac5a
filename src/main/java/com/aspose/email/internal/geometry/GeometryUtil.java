package com.aspose.email.internal.geometry;

import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.h.Vector2;

import java.awt.geom.AffineTransform;

/**
 * Plane geometry for the path and gradient code: distances, points on curves, line steps and
 * quadratic roots.
 */
public final class GeometryUtil {
    private GeometryUtil() {
    }

    public static double distance(float x1, float y1, float x2, float y2) {
        // hypot avoids overflow and underflow in squaring the differences.
        return Math.hypot(x2 - x1, y2 - y1);
    }

    public static double distance(Vector2 p1, Vector2 p2) {
        return distance(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    public static double lineLength(Vector2 from, Vector2 to) {
        return distance(from, to);
    }

    /** The point step units from the start toward the end along the line; the end when step reaches it. */
    public static Vector2 stepAlongLine(Line line, Vector2 from, Vector2 to, float step) {
        double length = lineLength(from, to);
        // A zero-length segment or a step that reaches the end gives a copy of the end, never a
        // point past it.
        if (length == 0 || step >= length)
            return to.copy();
        // the direction of the line is (-b, a); orient it from the start to the end
        double dx = -line.b;
        double dy = line.a;
        double norm = Math.hypot(dx, dy);
        // A negative dot product with the start-to-end vector means the line points backward, so
        // the direction is flipped.
        if ((to.getX() - from.getX()) * dx + (to.getY() - from.getY()) * dy < 0) {
            dx = -dx;
            dy = -dy;
        }
        // The line must have a nonzero a or b; otherwise norm is 0 and the result is not finite.
        return new Vector2((float) (from.getX() + dx / norm * step), (float) (from.getY() + dy / norm * step));
    }

    /** The signed angle in radians from the first vector to the second. */
    public static float angleBetween(float x1, float y1, float x2, float y2) {
        // atan2 of cross and dot gives a range of -pi to pi, so (1,0) to (0,1) gives pi/2.
        return (float) Math.atan2(x1 * y2 - y1 * x2, x1 * x2 + y1 * y2);
    }

    public static Vector2 quadPoint(float t, float p1x, float p1y, float p2x, float p2y, float p3x, float p3y) {
        float u = 1 - t;
        // t = 0 gives the first point and t = 1 the third; the weights always sum to 1.
        return new Vector2(u * u * p1x + 2 * u * t * p2x + t * t * p3x, u * u * p1y + 2 * u * t * p2y + t * t * p3y);
    }

    public static Vector2 cubicPoint(float t, float p1x, float p1y, float p2x, float p2y, float p3x, float p3y, float p4x, float p4y) {
        float u = 1 - t;
        // Bernstein weights; t = 0.5 gives 1/8, 3/8, 3/8, 1/8.
        float a = u * u * u;
        float b = 3 * u * u * t;
        float c = 3 * u * t * t;
        float d = t * t * t;
        return new Vector2(a * p1x + b * p2x + c * p3x + d * p4x, a * p1y + b * p2y + c * p3y + d * p4y);
    }

    /** The real roots of a*x^2 + b*x + c = 0, in ascending order; a linear equation when a is 0. */
    public static double[] solveQuadratic(double a, double b, double c) {
        // Below 1e-12 the leading term is treated as zero and the equation as linear.
        if (Math.abs(a) < 1e-12) {
            // With a and b both near zero no root is returned, even when c is 0 too.
            if (Math.abs(b) < 1e-12)
                return new double[0];
            return new double[]{-c / b};
        }
        double disc = b * b - 4 * a * c;
        if (disc < 0)
            return new double[0];
        // Only an exact zero gives one root; a tiny positive value gives two nearly equal roots.
        if (disc == 0)
            return new double[]{-b / (2 * a)};
        double s = Math.sqrt(disc);
        double r1 = (-b - s) / (2 * a);
        double r2 = (-b + s) / (2 * a);
        // Sorted because a negative a swaps the order of the two formulas.
        return r1 < r2 ? new double[]{r1, r2} : new double[]{r2, r1};
    }

    /**
     * The points where the line y = lineA * x + lineB meets the circle of the radius around
     * (cx, cy). When they do not meet, the one point of the circle nearest the reference point.
     */
    public static Vector2[] intersectCurve(float radius, float cx, float cy, float lineA, float lineB, float refX, float refY) {
        // Putting y = lineA * x + lineB into the circle gives (1 + A^2)x^2 + 2(A*k - cx)x + cx^2 +
        // k^2 - r^2 = 0, with k = lineB - cy.
        double k = lineB - cy;
        // The radius is squared as a double to keep precision; a vertical line cannot be expressed
        // in this form.
        double[] xs = solveQuadratic(1 + lineA * lineA, 2 * (lineA * k - cx), cx * cx + k * k - (double) radius * radius);
        if (xs.length == 0) {
            double d = distance(cx, cy, refX, refY);
            // When the reference point is the center, the rightmost point of the circle is
            // returned.
            if (d == 0)
                return new Vector2[]{new Vector2(cx + radius, cy)};
            // The circle point on the ray from the center toward the reference point.
            return new Vector2[]{new Vector2((float) (cx + (refX - cx) / d * radius), (float) (cy + (refY - cy) / d * radius))};
        }
        Vector2[] result = new Vector2[xs.length];
        for (int i = 0; i < xs.length; i++)
            result[i] = new Vector2((float) xs[i], (float) (lineA * xs[i] + lineB));
        return result;
    }

    public static boolean isValidPoint(Vector2 point) {
        return point != null && Float.isFinite(point.getX()) && Float.isFinite(point.getY());
    }

    public static boolean nearlyEquals(Vector2 p1, Vector2 p2, float tolerance) {
        // The tolerance applies per axis, a square box rather than a distance.
        return Math.abs(p1.getX() - p2.getX()) <= tolerance && Math.abs(p1.getY() - p2.getY()) <= tolerance;
    }

    /** True when the two directions are parallel and point the same way. */
    public static boolean isSameDirection(float dx1, float dy1, float dx2, float dy2) {
        double cross = dx1 * dy2 - dy1 * dx2;
        double dot = dx1 * dx2 + dy1 * dy2;
        // The tolerance scales with the lengths; a zero-length direction gives dot 0 and so false.
        return Math.abs(cross) <= 1e-6 * Math.max(1, Math.hypot(dx1, dy1) * Math.hypot(dx2, dy2)) && dot > 0;
    }

    public static Vector2 transformPoint(Vector2 point, Matrix matrix) {
        // A null matrix acts as the identity and gives a copy of the point.
        if (matrix == null)
            return point.copy();
        AffineTransform t = matrix.getAffineTransform();
        float[] xy = {point.getX(), point.getY()};
        t.transform(xy, 0, xy, 0, 1);
        return new Vector2(xy[0], xy[1]);
    }
}
