/*
 * Drives the path renderers with move, line and curve calls, then probes the shape a
 * GraphicsCanvas collects. Lines, polylines and quadratic and cubic curves are checked against a
 * band half the line width wide on each side. It also checks that the line path walker turns a
 * copy of the cap path, leaving the given path as it was, and that snapping rounds points under
 * the identity matrix.
 */
package com.aspose.email.internal.paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.drawing.FontMetrics;
import com.aspose.email.internal.drawing.GraphicsCanvas;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.pathdata.PathSegment;
import com.aspose.email.internal.pathdata.PathSegments;
import com.aspose.email.internal.pathwalk.LinePathWalker;
import com.aspose.email.internal.render.GlyphSource;
import com.aspose.email.internal.shapes.GlyphShape;
import com.aspose.email.internal.tiledpaint.PathPixelAligner;
import org.junit.Test;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class PathRendererTest {

    @Test
    public void outlineOfLineIsBandOfLineWidth() {
        // With width 2 the outline runs from y = -1 to 1 along the 0..10 segment and not past its
        // ends, as the bounds show.
        GraphicsCanvas canvas = new GraphicsCanvas(2f, false);
        OutlinePathRenderer renderer = new OutlinePathRenderer(canvas);
        renderer.moveTo(0, 0);
        renderer.lineTo(10, 0);
        renderer.flush();
        Rectangle2D bounds = canvas.getOutput().getBounds2D();
        assertEquals(0, bounds.getMinX(), 1e-4);
        assertEquals(10, bounds.getMaxX(), 1e-4);
        assertEquals(-1, bounds.getMinY(), 1e-4);
        assertEquals(1, bounds.getMaxY(), 1e-4);
        assertTrue(canvas.getOutput().contains(5, 0.5));
        assertFalse(canvas.getOutput().contains(5, 1.5));
    }

    @Test
    public void fillRendererCoversBothLegsOfPolyline() {
        GraphicsCanvas canvas = new GraphicsCanvas(2f, false);
        FillPathRenderer renderer = new FillPathRenderer(canvas);
        renderer.moveTo(0, 0);
        renderer.lineTo(10, 0);
        renderer.lineTo(10, 10);
        renderer.finish();
        Shape out = canvas.getOutput();
        // Each probe lies within 1 of a leg, while 5,5 sits in the corner the legs enclose, so the
        // legs are stroked, not filled as a polygon.
        assertTrue(out.contains(5, -0.5));
        assertTrue(out.contains(9.5, 5));
        assertFalse(out.contains(5, 5));
        assertFalse(out.contains(12, 5));
    }

    @Test
    public void quadraticCurveIsStrokedAlongTheCurve() {
        GraphicsCanvas canvas = new GraphicsCanvas(2f, false);
        FillPathRenderer renderer = new FillPathRenderer(canvas);
        renderer.moveTo(0, 0);
        renderer.quadTo(10, 0, 10, 10);
        renderer.finish();
        Shape out = canvas.getOutput();
        // The curve passes through (7.5, 2.5) at t = 0.5.
        assertTrue(out.contains(7.5, 2.5));
        // At x = 3 the curve is near y = 0.27, far below 3,3.
        assertFalse(out.contains(3, 3));
        // The curve ends at x = 10 heading straight down, so half of width 2 puts the bound at 11.
        assertEquals(11, out.getBounds2D().getMaxX(), 0.05);
    }

    @Test
    public void simpleCanvasWidensCentreLineWithBasicStroke() {
        GraphicsCanvas canvas = new GraphicsCanvas(4f, true);
        PlainPathRenderer renderer = new PlainPathRenderer(canvas);
        renderer.moveTo(0, 0);
        renderer.curveTo(0, 10, 10, 10, 10, 0);
        renderer.flush();
        Shape out = canvas.getOutput();
        // The cubic reaches y = 7.5 at x = 5; the band is 2 to each side.
        assertTrue(out.contains(5, 7.5));
        // 9 is 1.5 above the 7.5 peak and 3 is 4.5 below it, either side of the half width of 2.
        assertTrue(out.contains(5, 9));
        assertFalse(out.contains(5, 3));
    }

    @Test
    public void openCapIsTurnedOnACopyLeavingTheShapeAsItWas() {
        Path capPath = new Path(new Vector2[] {new Vector2(-1, -1), new Vector2(1, -1)}, new byte[] {0, 1});
        GlyphShape cap = new GlyphShape(capPath, 0, 1, false);
        GlyphSource source = new GlyphSource(new FontMetrics(new java.awt.Font("Dialog", 0, 1), 1), 1, 10);
        PathSegments line = new PathSegments();
        line.add(PathSegment.of(0, 0));
        line.add(PathSegment.lineTo(0.5f, 0.5f));
        line.add(PathSegment.lineTo(2, 0));
        // The first point of the cap placed along the bent line must move off x = -1, while the
        // original cap path still reads -1,-1.
        Vector2 turned = new LinePathWalker(source, cap).process(line).shape.path().getPathPoints()[0];
        assertTrue(Math.abs(turned.getX() + 1) > 0.1);
        assertEquals(-1, capPath.getPathPoints()[0].getX(), 1e-6);
        assertEquals(-1, capPath.getPathPoints()[0].getY(), 1e-6);
    }

    @Test
    public void snapRoundsPointsUnderTheIdentityMatrix() {
        Path path = new Path(new Vector2[] {new Vector2(0.4f, 0.6f), new Vector2(10.5f, 3.2f)}, new byte[] {0, 1});
        // Rounding sends 0.4 to 0, 0.6 to 1, 10.5 up to 11 and 3.2 to 3.
        Vector2[] points = PathPixelAligner.snapPath(path, new Matrix()).getPathPoints();
        assertEquals(0, points[0].getX(), 0);
        assertEquals(1, points[0].getY(), 0);
        assertEquals(11, points[1].getX(), 0);
        assertEquals(3, points[1].getY(), 0);
    }
}
