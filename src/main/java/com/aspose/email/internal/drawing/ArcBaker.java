package com.aspose.email.internal.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the parameters at which a Bezier curve is split for stroking (extrema, inflections and
 * steps short enough for the line width) and bakes the pieces between them.
 */
public class ArcBaker {
    /**
     * Width steps give at most 32 pieces, so at most 31 parameters are written.
     */
    private static final int MAX_WIDTH_STEPS = 32;

    /** The analysed curve: x values then y values of its control points. */
    private final float[] xs = new float[4];
    private final float[] ys = new float[4];
    private int degree;
    private final List<float[]> pieces = new ArrayList<float[]>();

    /** Takes the curve as given: count is 6 for a quadratic, 8 for a cubic. */
    public void setCurve(float[] coords, int count) {
        // 6 values give degree 2 (a quadratic) and 8 give degree 3 (a cubic). xs and ys hold up to
        // four points.
        degree = count / 2 - 1;
        for (int i = 0; i <= degree; i++) {
            xs[i] = coords[2 * i];
            ys[i] = coords[2 * i + 1];
        }
    }

    public void setQuad(float x1, float y1, float x2, float y2, float x3, float y3) {
        setCurve(new float[] { x1, y1, x2, y2, x3, y3 }, 6);
    }

    public void setCubic(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        setCurve(new float[] { x1, y1, x2, y2, x3, y3, x4, y4 }, 8);
    }

    /** Adds the parameters in (0, 1) where the x derivative is zero; returns how many. */
    public int addExtremaX(float[] out, int offset) {
        return addDerivativeRoots(xs, out, offset);
    }

    public int addExtremaY(float[] out, int offset) {
        return addDerivativeRoots(ys, out, offset);
    }

    /** Adds the parameters in (0, 1) where a cubic changes the sense of its turning. */
    public int addInflections(float[] out, int offset) {
        if (degree != 3) {
            return 0;
        }
        // B'(t) x B''(t) = 0 is quadratic in t: with a = p1-p0, b = p2-2p1+p0, c = p3-3p2+3p1-p0
        // it reads (b x c) t^2 + (a x c) t + (a x b) = 0.
        float ax = xs[1] - xs[0], ay = ys[1] - ys[0];
        float bx = xs[2] - 2 * xs[1] + xs[0], by = ys[2] - 2 * ys[1] + ys[0];
        float cx = xs[3] - 3 * xs[2] + 3 * xs[1] - xs[0], cy = ys[3] - 3 * ys[2] + 3 * ys[1] - ys[0];
        return addRoots(bx * cy - by * cx, ax * cy - ay * cx, ax * by - ay * bx, out, offset);
    }

    /**
     * Adds evenly spaced parameters so that no piece is much longer than four half-widths; the
     * half-width is taken as at least minWidth. Returns how many were added.
     */
    public int addWidthSteps(float[] out, int offset, float halfWidth, float minWidth) {
        // This is the length of the control polygon, which is never shorter than the curve.
        float length = 0;
        for (int i = 0; i < degree; i++) {
            length += (float) Math.hypot(xs[i + 1] - xs[i], ys[i + 1] - ys[i]);
        }
        // The unit is at least 4. Example: length 100, halfWidth 2 and minWidth 0.5 give unit 8,
        // 13 pieces and the 12 parameters 1/13 ... 12/13.
        float unit = 4 * Math.max(Math.max(halfWidth, minWidth), 1f);
        int n = (int) Math.min(MAX_WIDTH_STEPS, Math.max(1, Math.ceil(length / unit)));
        for (int i = 1; i < n; i++) {
            out[offset + i - 1] = (float) i / n;
        }
        // Zero when the curve fits in one piece, including a curve of zero length.
        return n - 1;
    }

    /**
     * Splits the curve pts (count 6 or 8 values) at the first steps sorted parameters and walks
     * the pieces; piece i runs from parameter i-1 (or 0) to parameter i (or 1).
     */
    public Traverser traverse(float[] pts, int count, float[] params, int steps) {
        // params must be ascending and lie within (0, 1). steps parameters give steps + 1 pieces.
        pieces.clear();
        float t0 = 0;
        for (int i = 0; i <= steps; i++) {
            float t1 = i < steps ? params[i] : 1f;
            pieces.add(subCurve(pts, count, t0, t1));
            t0 = t1;
        }
        return new Traverser(pieces.size());
    }

    /** The control points of a baked piece, in the layout of the curve that was traversed. */
    public float[] getPiece(int index) {
        return pieces.get(index);
    }

    private int addDerivativeRoots(float[] p, float[] out, int offset) {
        if (degree == 2) {
            float den = p[0] - 2 * p[1] + p[2];
            if (den == 0) {
                return 0;
            }
            // This is the root of the derivative (p1 - p0)(1 - t) + (p2 - p1)t. A zero denominator
            // means the derivative is constant, so there is no extremum inside.
            float t = (p[0] - p[1]) / den;
            if (t > 0 && t < 1) {
                out[offset] = t;
                return 1;
            }
            return 0;
        }
        if (degree == 3) {
            // Derivative / 3 = a t^2 + b t + c.
            float a = -p[0] + 3 * p[1] - 3 * p[2] + p[3];
            float b = 2 * (p[0] - 2 * p[1] + p[2]);
            float c = p[1] - p[0];
            return addRoots(a, b, c, out, offset);
        }
        return 0;
    }

    private static int addRoots(float a, float b, float c, float[] out, int offset) {
        int n = 0;
        // A near-zero leading term is solved as a linear equation, which avoids dividing by a tiny
        // a.
        if (Math.abs(a) < 1e-12f) {
            if (b != 0) {
                float t = -c / b;
                if (t > 0 && t < 1) {
                    out[offset + n++] = t;
                }
            }
            return n;
        }
        // b^2 - 4ac is computed in double to limit cancellation.
        double disc = (double) b * b - 4.0 * a * c;
        if (disc < 0) {
            return 0;
        }
        double sq = Math.sqrt(disc);
        // A double root is added once. With a < 0 the roots come out in descending order, so
        // callers sort them before traverse.
        double[] roots = disc == 0 ? new double[] { -b / (2.0 * a) }
                : new double[] { (-b - sq) / (2.0 * a), (-b + sq) / (2.0 * a) };
        for (double t : roots) {
            // Endpoints 0 and 1 are left out, because splitting there would give empty pieces.
            if (t > 0 && t < 1) {
                out[offset + n++] = (float) t;
            }
        }
        return n;
    }

    /** The part of the Bezier curve between parameters t0 and t1, by de Casteljau splitting. */
    static float[] subCurve(float[] pts, int count, float t0, float t1) {
        // The head covers [0, t1], and within it t0 sits at t0 / t1. Example: t0 0.25 and t1 0.5
        // split the head at 0.5.
        float[] head = splitHead(pts, count, t1);
        // At t1 0 the head is a single point, and t0 / t1 would divide by zero.
        if (t1 <= 0) {
            return head;
        }
        return splitTail(head, count, t0 / t1);
    }

    private static float[] splitHead(float[] pts, int count, float t) {
        int n = count / 2;
        float[] work = new float[count];
        System.arraycopy(pts, 0, work, 0, count);
        float[] result = new float[count];
        result[0] = work[0];
        result[1] = work[1];
        for (int level = 1; level < n; level++) {
            for (int i = 0; i < n - level; i++) {
                // One de Casteljau level moves each point toward the next by t. After level k,
                // work[0] is control point k of the left piece.
                work[2 * i] += t * (work[2 * i + 2] - work[2 * i]);
                work[2 * i + 1] += t * (work[2 * i + 3] - work[2 * i + 1]);
            }
            result[2 * level] = work[0];
            result[2 * level + 1] = work[1];
        }
        return result;
    }

    private static float[] splitTail(float[] pts, int count, float t) {
        int n = count / 2;
        float[] work = new float[count];
        System.arraycopy(pts, 0, work, 0, count);
        float[] result = new float[count];
        result[count - 2] = work[count - 2];
        result[count - 1] = work[count - 1];
        for (int level = 1; level < n; level++) {
            for (int i = 0; i < n - level; i++) {
                work[2 * i] += t * (work[2 * i + 2] - work[2 * i]);
                work[2 * i + 1] += t * (work[2 * i + 3] - work[2 * i + 1]);
            }
            // After each level, the last moved point is the next control point of the right piece,
            // filled from the end backwards.
            int k = n - 1 - level;
            result[2 * k] = work[2 * k];
            result[2 * k + 1] = work[2 * k + 1];
        }
        return result;
    }

    /** Walks the indices of the baked pieces in order. */
    public static class Traverser {
        private final int count;
        private int index;

        Traverser(int count) {
            this.count = count;
        }

        public boolean hasNext() {
            return index < count;
        }

        public int next() {
            return index++;
        }
    }
}
