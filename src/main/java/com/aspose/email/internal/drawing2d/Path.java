/*
 * Stores a vector path as two parallel lists, points and type bytes. The low three bits of a type
 * give the point's kind (0 starts a figure, 1 line, 3 Bezier), and the 0x80 bit marks the point
 * that closes its figure. convert and flatten read AWT path iterators through append, which turns
 * quadratic segments into cubic ones, so only start, line and Bezier points are stored. toShape
 * walks the lists back into a Path2D. transform, flatten and normalize change the lists in place,
 * while getPathPoints, getPathData and deepClone hand out copies of the points.
 */
package com.aspose.email.internal.drawing2d;

import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.h.Vector2;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A vector path as points with types (see PathData) and a fill mode: 0 alternate, 1 winding.
 */
public class Path {
    private static final byte START = 0;
    private static final byte LINE = 1;
    private static final byte BEZIER = 3;
    /**
     * CLOSE is a flag ORed onto a point's kind, not a kind of its own, so every kind test masks
     * with 0x07 first.
     */
    private static final byte CLOSE = (byte) 0x80;

    /**
     * Entry i of types describes entry i of points; each method adds or removes from both lists
     * together.
     */
    private final List<Vector2> points = new ArrayList<Vector2>();
    private final List<Byte> types = new ArrayList<Byte>();
    private int fillMode;

    public Path() {
    }

    /**
     * The points are copied and the types are taken as they are; types must be at least as long as
     * points, or an index exception is thrown. The fill mode stays 0.
     */
    public Path(Vector2[] points, byte[] types) {
        for (int i = 0; i < points.length; i++) {
            this.points.add(points[i].copy());
            this.types.add(types[i]);
        }
    }

    /** The path of an AWT shape; curves of second order become cubic ones. */
    public static Path convert(Shape shape) {
        Path path = new Path();
        // A null transform keeps the shape's own coordinates; append also sets the fill mode from
        // the shape's winding rule.
        path.append(shape.getPathIterator(null));
        return path;
    }

    public static Path fromGeneralPath(GeneralPath path) {
        return convert(path);
    }

    /** The path as an AWT shape. */
    public static Shape toShape(Path path) {
        Path2D.Float result = new Path2D.Float(path.fillMode == 1 ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD);
        int n = path.points.size();
        for (int i = 0; i < n; i++) {
            Vector2 p = path.points.get(i);
            // The close flag is masked off here, so a closing point is still drawn by its kind.
            int type = path.types.get(i) & 0x07;
            if (type == START) {
                result.moveTo(p.getX(), p.getY());
            } else if (type == BEZIER && i + 2 < n) {
                Vector2 p2 = path.points.get(i + 1);
                Vector2 p3 = path.points.get(i + 2);
                result.curveTo(p.getX(), p.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY());
                i += 2;
            } else {
                result.lineTo(p.getX(), p.getY());
            }
            // After a curve, i has moved to the curve's end point, so that point's close flag is
            // the one tested.
            if ((path.types.get(i) & CLOSE) != 0)
                result.closePath();
        }
        return result;
    }

    private void append(PathIterator it) {
        // The winding rule replaces any fill mode set before.
        fillMode = it.getWindingRule() == PathIterator.WIND_NON_ZERO ? 1 : 0;
        float[] c = new float[6];
        // last is the current point, which the quadratic conversion needs; a close sets it back to
        // start, because closing returns the pen to the figure's start.
        Vector2 last = new Vector2();
        Vector2 start = new Vector2();
        while (!it.isDone()) {
            switch (it.currentSegment(c)) {
                case PathIterator.SEG_MOVETO:
                    add(c[0], c[1], START);
                    start = new Vector2(c[0], c[1]);
                    last = start;
                    break;
                case PathIterator.SEG_LINETO:
                    add(c[0], c[1], LINE);
                    last = new Vector2(c[0], c[1]);
                    break;
                // Each cubic control lies two thirds of the way from one end of the quadratic to
                // its control point. For example, (0,0) with control (3,3) to (6,0) gives the
                // controls (2,2) and (4,2).
                case PathIterator.SEG_QUADTO:
                    // the cubic with the same shape as the quadratic curve
                    add(last.getX() + 2f / 3 * (c[0] - last.getX()), last.getY() + 2f / 3 * (c[1] - last.getY()), BEZIER);
                    add(c[2] + 2f / 3 * (c[0] - c[2]), c[3] + 2f / 3 * (c[1] - c[3]), BEZIER);
                    add(c[2], c[3], BEZIER);
                    last = new Vector2(c[2], c[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    add(c[0], c[1], BEZIER);
                    add(c[2], c[3], BEZIER);
                    add(c[4], c[5], BEZIER);
                    last = new Vector2(c[4], c[5]);
                    break;
                // SEG_CLOSE adds no point; it sets the close flag on the last point, and it does
                // nothing on an empty path.
                default:
                    if (!types.isEmpty())
                        types.set(types.size() - 1, (byte) (types.get(types.size() - 1) | CLOSE));
                    last = start;
                    break;
            }
            it.next();
        }
    }

    /** Appends a point of the type (0 start, 1 line, 3 Bezier). */
    protected void add(float x, float y, byte type) {
        points.add(new Vector2(x, y));
        types.add(type);
    }

    /** Marks the last point as closing its figure. */
    protected void closeLast() {
        if (!types.isEmpty())
            types.set(types.size() - 1, (byte) (types.get(types.size() - 1) | CLOSE));
    }

    /** True when the next point starts a new figure: the path is empty or its last figure is closed. */
    protected boolean atFigureStart() {
        // GraphicsPath.addCurve uses this to decide whether its first point is a start point or a
        // line point.
        return types.isEmpty() || (types.get(types.size() - 1) & CLOSE) != 0;
    }

    /** Adds a closed figure through the points. */
    public void addPolygon(Vector2[] polygon) {
        // A single point gives a closed figure with only a start point.
        if (polygon == null || polygon.length == 0)
            return;
        for (int i = 0; i < polygon.length; i++)
            add(polygon[i].getX(), polygon[i].getY(), i == 0 ? START : LINE);
        // The close flag on the last point makes toShape close the figure back to its first point.
        types.set(types.size() - 1, (byte) (types.get(types.size() - 1) | CLOSE));
    }

    public void setFillMode(int mode) {
        fillMode = mode;
    }

    public int getFillMode() {
        return fillMode;
    }

    public Vector2[] getPathPoints() {
        Vector2[] result = new Vector2[points.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = points.get(i).copy();
        return result;
    }

    public PathData getPathData() {
        byte[] t = new byte[types.size()];
        for (int i = 0; i < t.length; i++)
            t[i] = types.get(i);
        return new PathData(getPathPoints(), t, this);
    }

    /** The bounds of the points, control points included. */
    public Rect getBounds() {
        Rectangle2D r = getBounds2D();
        return new Rect((float) r.getX(), (float) r.getY(), (float) r.getWidth(), (float) r.getHeight());
    }

    public Rectangle2D getBounds2D() {
        if (points.isEmpty())
            return new Rectangle2D.Float();
        // Starting from the extremes lets the first point set all four limits. Bezier control
        // points count, so the box can be larger than the drawn curve.
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Vector2 p : points) {
            minX = Math.min(minX, p.getX());
            minY = Math.min(minY, p.getY());
            maxX = Math.max(maxX, p.getX());
            maxY = Math.max(maxY, p.getY());
        }
        return new Rectangle2D.Float(minX, minY, maxX - minX, maxY - minY);
    }

    public void transform(Matrix matrix) {
        if (matrix == null)
            return;
        AffineTransform t = matrix.getAffineTransform();
        float[] xy = new float[2];
        for (Vector2 p : points) {
            xy[0] = p.getX();
            xy[1] = p.getY();
            // Bezier control points are moved too; mapping the controls with an affine transform
            // maps the whole curve.
            t.transform(xy, 0, xy, 0, 1);
            p.setX(xy[0]);
            p.setY(xy[1]);
        }
    }

    /** Applies the matrix to the points, after whatever placed them so far. */
    public void append(Matrix matrix) {
        // Only the point coordinates change; the types and the fill mode stay as they are.
        transform(matrix);
    }

    /** Replaces curves by line segments no farther than flatness from them, after the transform. */
    public void flatten(Matrix matrix, float flatness) {
        // The shape must be built before the lists are cleared. The flattened iterator yields only
        // moves, lines and closes, so no Bezier points remain afterwards, and the matrix is
        // already applied to the new points.
        Shape shape = toShape(this);
        AffineTransform t = matrix == null ? null : matrix.getAffineTransform();
        points.clear();
        types.clear();
        append(shape.getPathIterator(t, flatness));
    }

    /** Drops empty figures and repeated points, so each figure starts once and has no zero-length steps. */
    public void normalize() {
        List<Vector2> p = new ArrayList<Vector2>();
        List<Byte> t = new ArrayList<Byte>();
        for (int i = 0; i < points.size(); i++) {
            byte type = types.get(i);
            boolean startsFigure = (type & 0x07) == START;
            // A start point followed directly by another start point is dropped; for example,
            // types 0, 0, 1 keep only the last two points. A start point at the very end is kept.
            if (startsFigure && i + 1 < points.size() && (types.get(i + 1) & 0x07) == START)
                continue; // a figure with a single point
            // A line point equal, by Vector2.equals, to the last kept point is dropped, and its
            // close flag moves onto that kept point so the figure still closes. Start and Bezier
            // points are never dropped here.
            if (!startsFigure && !p.isEmpty() && (type & 0x07) == LINE && points.get(i).equals(p.get(p.size() - 1))) {
                if ((type & CLOSE) != 0)
                    t.set(t.size() - 1, (byte) (t.get(t.size() - 1) | CLOSE));
                continue;
            }
            p.add(points.get(i));
            t.add(type);
        }
        // The kept entries are the same Vector2 objects as before, not copies.
        points.clear();
        points.addAll(p);
        types.clear();
        types.addAll(t);
    }

    public Object deepClone() {
        Path copy = new Path();
        for (int i = 0; i < points.size(); i++) {
            copy.points.add(points.get(i).copy());
            copy.types.add(types.get(i));
        }
        // The fill mode is copied along with the points; GraphicsPath overrides this method to
        // return its own type.
        copy.fillMode = fillMode;
        return copy;
    }
}
