package com.aspose.email.internal.paths;

import com.aspose.email.internal.graphics.SetTextMatrixHandler;
import com.aspose.email.internal.graphics.ShowTextArrayHandler;
import com.aspose.email.internal.graphics.ShowTextWithSpacingHandler;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.geometry.GeometryUtil;

/// <summary>
/// Provides the base class for implementations of <see cref="PathRenderer" /> interface.
/// </summary>
public abstract class BasePathRenderer implements PathRenderer
{
    /// <summary>
    /// The half width of line
    /// </summary>
	protected final float halfWidth;

    /// <summary>
    /// The graphics canvas, to which all path data is send.
    /// </summary>
	protected final com.aspose.email.internal.drawing.GraphicsCanvas canvas;
    
    /// <summary>
    /// The path generation state.
    /// </summary>
	protected final com.aspose.email.internal.drawing.PathState state;

    /// <summary>
    /// The list of strokes.
    /// </summary>
	protected final java.util.List<com.aspose.email.internal.drawing.Stroke> strokes;

    /// <summary>
    /// Initializes a new instance of the <see cref="BasePathRenderer" /> class.
    /// </summary>
    /// <param name="canvas">The graphics canvas.</param>
    protected BasePathRenderer(com.aspose.email.internal.drawing.GraphicsCanvas canvas)
    {
        // The width is read once at construction, so later changes to the canvas line width do not
        // affect this renderer's step count for curves.
        this.halfWidth = (canvas.getLineWidth() / 2.0f);
        this.canvas = canvas;
        // State and strokes are shared with the canvas, not copied, so every renderer on the same
        // canvas sees and changes the same current point, directions and caps.
        this.state = canvas.getState();
        this.strokes = canvas.getStrokes();
    }

    /// <summary>
    /// Moves current path further.
    /// </summary>
    /// <param name="x">The X coordinate.</param>
    /// <param name="y">The Y coordinate.</param>
    @Override
    public void moveTo(float x, float y)
    {
        // A move resets both directions to (1, 0), so the first segment after it is compared
        // against a rightward direction rather than the previous sub-path.
        this.state.startPoint.setX(x);
        this.state.startPoint.setY(y);
        this.state.currentPoint.setX(x);
        this.state.currentPoint.setY(y);
        this.state.direction.setX(1);
        this.state.direction.setY(0);
        this.state.lastDirection.setX(1);
        this.state.lastDirection.setY(0);
    }

    /// <summary>
    /// Creates a straight line from the current point to the specified coordinates.
    /// </summary>
    /// <param name="x">The X coordinate.</param>
    /// <param name="y">The Y coordinate.</param>
    @Override
    public void lineTo(float x, float y)
    {
        // Ignore zero length paths
        if (com.aspose.email.internal.geometry.GeometryUtil.nearlyEquals(this.state.currentPoint, new Vector2(x, y), 0.001f))
            return;

        // The near-equality test above already returned for points within 0.001, so this delta is
        // nonzero except through float rounding; the fallback to dx = 1 keeps the direction from
        // being a zero vector.
        float dx = x - this.state.currentPoint.getX();
        float dy = y - this.state.currentPoint.getY();
        if (dx == 0 && dy == 0) dx = 1;

        Vector2 dir = new Vector2(dx, dy);
        for (com.aspose.email.internal.drawing.Stroke subPath : strokes)
        {
            // Segment x1/y1 is the offset for the start side of the stroke and x2/y2 for the end
            // side; both are captured before renderSegment can change the caps.
            ShowTextArrayHandler segment = this.computeSegment(subPath, dir);
            float startOffX = segment.x1;
            float startOffY = segment.y1;
            float endOffX = segment.x2;
            float endOffY = segment.y2;

            // Caps and joints are cleared before renderSegment so that a non-null value afterwards
            // means this segment's renderer or joiner set it.
            subPath.startCap = null;
            subPath.startJoint = null;
            subPath.endCap = null;
            subPath.endJoint = null;

            // Let subclass start segment
            this.renderSegment(subPath, dir, segment);

            // Render line from current point to new position
            if (subPath.startCap != null)
            {
                // First draw line from the current point to the line cap
                this.canvas.lineToCap(subPath, subPath.startCap);
                // If caps are not joint, draw line from the line cap to the center
                if (!GeometryUtil.nearlyEquals(subPath.startCap, subPath.startJoint, 0))
                    this.lineToOffset(subPath, subPath.startJoint.getX(), subPath.startJoint.getY(), 0, 0);
            }
            else
                this.lineToOffset(subPath, this.state.currentPoint.getX(), this.state.currentPoint.getY(), startOffX, startOffY);
            // The start-side line always finishes at the new point offset by the start offset,
            // whichever branch drew its beginning.
            this.lineToOffset(subPath, x, y, startOffX, startOffY);

            // Render line from the current position of new line cap
            if (subPath.endCap != null)
            {
                // First draw line from the center to the line cap
                this.canvas.joinToCap(subPath, subPath.endCap);
                // If caps are not joint, draw line from the line cap to the current point
                if (!GeometryUtil.nearlyEquals(subPath.endCap, subPath.endJoint, 0))
                    this.joinOffset(subPath, subPath.endJoint.getX(), subPath.endJoint.getY(), 0, 0);
            }
            else
                this.joinOffset(subPath, this.state.currentPoint.getX(), this.state.currentPoint.getY(), endOffX, endOffY);
            // The end-side path mirrors the start side with joinTo calls and the end offset, so
            // both sides of the stroke reach the new point.
            this.joinOffset(subPath, x, y, endOffX, endOffY);

            // The segment caps become lastCaps only after drawing, so the next segment still sees
            // the previous caps while it is rendered.
            segment.copyTo(subPath.lastCaps);
        }
        // Directions and current point are updated after all strokes are drawn, because every
        // stroke in the loop reads the old current point.
        this.state.lastDirection.setX(dx);
        this.state.lastDirection.setY(dy);
        this.state.currentPoint.setX(x);
        this.state.currentPoint.setY(y);
    }

    /// <summary>
    /// Creates a quadratic Bézier curve from the current point to the specified coordinates.
    /// </summary>
    /// <param name="x1">The x1.</param>
    /// <param name="y1">The y1.</param>
    /// <param name="x2">The x2.</param>
    /// <param name="y2">The y2.</param>
    @Override
    public void quadTo(float x1, float y1, float x2, float y2)
    {
        // The shared points buffer is overwritten for each curve; curves must not be nested or
        // drawn concurrently on one state.
        float[] pts = this.state.points;
        pts[0] = this.state.currentPoint.getX();
        pts[1] = this.state.currentPoint.getY();
        pts[2] = x1;
        pts[3] = y1;
        pts[4] = x2;
        pts[5] = y2;
        float endX = pts[4];
        float endY = pts[5];

        // Calculate radial directions between current points and control points
        float dx0 = pts[2] - pts[0];
        float dy0 = pts[3] - pts[1];
        float dx1 = pts[4] - pts[2];
        float dy1 = pts[5] - pts[3];

        // Handle possible zero-length direction vectors
        if ((dx0 == 0 && dy0 == 0) || (dx1 == 0 && dy1 == 0))
        {
            // If either control leg has zero length, both directions fall back to the chord from
            // start to end, for example start (0,0), control (0,0), end (4,2) gives (4,2) for
            // both.
            dx0 = dx1 = pts[4] - pts[0];
            dy0 = dy1 = pts[5] - pts[1];
        }
        if (dx0 == 0 && dy0 == 0)
        {
            // The start and end points are the same. This Bezier becomes degenerate
            this.lineTo(pts[0], pts[1]);
            // A zero chord means start, control and end coincide, so it is drawn as a zero-length
            // line, which lineTo discards.
            return;
        }

        // When Args of the direction are near zero, then let's normalize them.
        // This will keep weight of the left and right ends of the path more or less equal,
        // no matter how small is direction length
        if (Math.abs(dx0) < 0.1f && Math.abs(dy0) < 0.1f)
        {
            // Only vectors with both components under 0.1 are scaled up; for example (0.03, 0.04)
            // has length 0.05 and becomes (0.6, 0.8). The zero case was returned above, so len is
            // never zero here.
            float len = (float)Math.sqrt((dx0 * dx0) + (dy0 * dy0));
            dx0 /= len;
            dy0 /= len;
        }
        if (Math.abs(dx1) < 0.1f && Math.abs(dy1) < 0.1f)
        {
            float len = (float)Math.sqrt((dx1 * dx1) + (dy1 * dy1));
            dx1 /= len;
            dy1 /= len;
        }

        // Create temporary direction vector
        Vector2 dir = new Vector2(dx0, dy0);

        // Let subclass compute proper line caps shapes and start the segment
        for (com.aspose.email.internal.drawing.Stroke subPath : this.strokes)
        {
            // Let the implementation provide line caps shapes
            ShowTextArrayHandler cap = this.computeSegment(subPath, dir);

            // And render the segment
            this.renderSegment(subPath, dir, cap);
        }

        // Calculate how many steps are required to traverse this Bezier curve
        int steps = solveParameter(this.state.arcBaker, pts, this.state.parameters, 6, this.halfWidth);

        // Perform traversal along the Bezier curve.
        // The traverser: stores and iterates baked segments of Bezier curve, 
        // left-ride-bottom path data for the brush, and left-right offset and angles
        // along the path
        float[] baked = null;
        // Baked holds the curve piece for the centre line and brush holds the matching offset
        // points; align is the length of the baked array for that piece, 4 for a line or 6 for a
        // quad.
        float[] brush = null;
        int align = 0;
        for (com.aspose.email.internal.drawing.ArcBaker.Traverser traverser = this.state.arcBaker.traverse(pts, 6, this.state.parameters, steps); traverser.hasNext();)
        {
            // Get the index of the current baked segment
            int si = traverser.next();

            // Provide segment information to the implementation
            for (com.aspose.email.internal.drawing.Stroke subPath : this.strokes)
            {
                ShowTextWithSpacingHandler shape = subPath.brush.quadSegment(pts, si);
                baked = shape.points;
                brush = shape.brushPoints;

                // Draw the brush path
                this.canvas.lineTo(subPath, baked[0], baked[1]);
                // Any other shape type leaves align at its previous value, which is 0 on the first
                // piece and would index brush at -2.
                switch (shape.type)
                {
                    case LINE:
                        this.canvas.lineTo(subPath, baked[2], baked[3]);
                        this.canvas.joinTo(subPath, brush[0], brush[1]);
                        align = 4;
                        break;
                    case QUAD:
                        this.canvas.quadTo(subPath, baked[2], baked[3], baked[4], baked[5]);
                        this.canvas.joinQuadTo(subPath, brush[0], brush[1], brush[2], brush[3]);
                        align = 6;
                        break;
                }
                // Each piece ends by joining to the last brush point, which is brush[2]/brush[3]
                // for a quad piece and brush[0]/brush[1] for a line piece; the brush array repeats
                // it at its end, so brush[align - 2]/brush[align - 1] is that point.
                this.canvas.joinTo(subPath, brush[align - 2], brush[align - 1]);
            }
        }

        // Now, update state and styles
        for (com.aspose.email.internal.drawing.Stroke subPath : this.strokes) subPath.brush.getCaps(dx1, dy1).copyTo(subPath.lastCaps);
        // The end direction uses the exit leg, so the next segment's join is computed against the
        // tangent at the curve end.
        this.state.lastDirection.setX(dx1);
        this.state.lastDirection.setY(dy1);
        this.state.currentPoint.setX(endX);
        this.state.currentPoint.setY(endY);
    }


    /// <summary>
    /// Creates a cubic Bézier curve from the current point to the specified coordinates.
    /// </summary>
    /// <param name="x1">The x1.</param>
    /// <param name="y1">The y1.</param>
    /// <param name="x2">The x2.</param>
    /// <param name="y2">The y2.</param>
    /// <param name="x3">The x3.</param>
    /// <param name="y3">The y3.</param>
    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3)
    {
        float[] pts = this.state.points;
        pts[0] = this.state.currentPoint.getX();
        pts[1] = this.state.currentPoint.getY();
        pts[2] = x1;
        pts[3] = y1;
        pts[4] = x2;
        pts[5] = y2;
        pts[6] = x3;
        pts[7] = y3;
        float endX = pts[6];
        float endY = pts[7];

        // Calculate raidal directions between current points and first and secon control points
        float dx0 = pts[2] - pts[0];
        float dy0 = pts[3] - pts[1];
        // For a cubic the start tangent is the first leg and the end tangent is the last leg, from
        // the second control point to the end.
        float dx1 = pts[6] - pts[4];
        float dy1 = pts[7] - pts[5];

        // For distinguishing high curvature, we need to follow some heuristics
        boolean left = (dx0 == 0) && (dy0 == 0);
        boolean rigt = (dx1 == 0) && (dy1 == 0);

        // A zero first leg falls back to start-to-second-control, then to the chord; the end side
        // falls back symmetrically from the first control point.
        if (left)
        {
            dx0 = pts[4] - pts[0];
            dy0 = pts[5] - pts[1];
            if (dx0 == 0 && dy0 == 0)
            {
                dx0 = pts[6] - pts[0];
                dy0 = pts[7] - pts[1];
            }
        }
        if (rigt)
        {
            dx1 = pts[6] - pts[2];
            dy1 = pts[7] - pts[3];
            if (dx1 == 0 && dy1 == 0)
            {
                dx1 = pts[6] - pts[0];
                dy1 = pts[7] - pts[1];
            }
        }
        // Only a zero start direction is tested, because if it remains zero after both fallbacks
        // the chord itself is zero.
        if (dx0 == 0 && dy0 == 0)
        {
            // The start and end points are the same. This Bezier becomes degenerate
            this.lineTo(pts[0], pts[1]);
            return;
        }

        // When Args of the direction are near zero, then let's normalize them.
        // This will keep weight of the left and right ends of the path more or less equal,
        // no matter how small is direction length
        if (Math.abs(dx0) < 0.1f && Math.abs(dy0) < 0.1f)
        {
            float len = (float)Math.sqrt((dx0 * dx0) + (dy0 * dy0));
            dx0 /= len;
            dy0 /= len;
        }
        if (Math.abs(dx1) < 0.1f && Math.abs(dy1) < 0.1f)
        {
            float len = (float)Math.sqrt((dx1 * dx1) + (dy1 * dy1));
            dx1 /= len;
            dy1 /= len;
        }

        // Create temporary direction vector
        Vector2 dir = new Vector2(dx0, dy0);

        // Let subclass compute proper line caps shapes and start the segment
        for (com.aspose.email.internal.drawing.Stroke subPath : this.strokes)
        {
            // Let the implementation provide line caps shapes
            ShowTextArrayHandler cap = this.computeSegment(subPath, dir);

            // And render the segment
            this.renderSegment(subPath, dir, cap);
        }

        // Calculate how many steps are required to traverse this Bezier curve
        int steps = solveParameter(this.state.arcBaker, pts, this.state.parameters, 8, this.halfWidth);

        // Perform traversal along the Bezier curve.
        // The traverser: stores and iterates baked segments of Bezier curve, 
        // left-ride-bottom path data for the brush, and left-right offset and angles
        // along the path
        float[] baked = null;
        float[] brush = null;
        int align = 0;
        for (com.aspose.email.internal.drawing.ArcBaker.Traverser traverser = this.state.arcBaker.traverse(pts, 8, this.state.parameters, steps); traverser.hasNext();)
        {
            // Get the index of the current baked segment
            int si = traverser.next();

            // Provide segment information to the implementation
            for (com.aspose.email.internal.drawing.Stroke subPath : this.strokes)
            {
                SetTextMatrixHandler shape = subPath.brush.curveSegment(pts, si);
                baked = shape.points;
                brush = shape.brushPoints;

                // Draw the brush path
                this.canvas.lineTo(subPath, baked[0], baked[1]);
                // As in quadTo, the brush side is joined inside the switch for each piece type.
                switch (shape.type)
                {
                    case LINE:
                        this.canvas.lineTo(subPath, baked[2], baked[3]);
                        this.canvas.joinTo(subPath, brush[0], brush[1]);
                        align = 4;
                        break;
                    case CURVE:
                        this.canvas.curveTo(subPath, baked[2], baked[3], baked[4], baked[5], baked[6], baked[7]);
                        this.canvas.joinCurveTo(subPath, brush[0], brush[1], brush[2], brush[3], brush[4], brush[5]);
                        align = 8;
                        break;
                }
                // For a cubic piece the last brush point is brush[4]/brush[5]; for a line piece it
                // is brush[0]/brush[1]. It is repeated at the end of the brush array.
                this.canvas.joinTo(subPath, brush[align - 2], brush[align - 1]);
            }
        }

        // Now, update state and styles
        for (com.aspose.email.internal.drawing.Stroke subPath : this.strokes) subPath.brush.getCaps(dx1, dy1).copyTo(subPath.lastCaps);
        this.state.lastDirection.setX(dx1);
        this.state.lastDirection.setY(dy1);
        this.state.currentPoint.setX(endX);
        this.state.currentPoint.setY(endY);
    }


    /// <summary>
    /// Closes the current open path and join first and last points of the path.
    /// </summary>
    @Override
    public void close()
    {
        this.canvas.closePath();
    }

    /// <summary>
    /// Closes the current sub-path.
    /// </summary>
    public void flush()
    {
        this.canvas.flush();
    }

    /// <summary>
    /// Renders the segment of path in specified direction.
    /// </summary>
    /// <param name="subPath">The rendering.</param>
    /// <param name="dir">The direction.</param>
    /// <param name="segment">The segment.</param>
    protected abstract void renderSegment(com.aspose.email.internal.drawing.Stroke subPath, Vector2 dir, ShowTextArrayHandler segment);
    
    /// <summary>
    /// Starts sub path segment.
    /// </summary>
    /// <param name="subPath">The rendering.</param>
    /// <param name="dir">The direction.</param>
    /// <param name="segment">The segment.</param>
    protected void startSegment(com.aspose.email.internal.drawing.Stroke subPath, Vector2 dir, ShowTextArrayHandler segment)
    {
        // Move current point
        this.moveToOffset(subPath, this.state.currentPoint.getX(), this.state.currentPoint.getY(), segment.x1, segment.y1);
        // The direction is copied into state, so the caller may keep reusing its own vector.
        dir.copyTo(this.state.direction);
        segment.copyTo(subPath.firstCaps);
    }

    /// <summary>
    /// Computes current segment from specified current direction.
    /// </summary>
    /// <param name="subPath">The rendering.</param>
    /// <param name="dir">The direction.</param>
    /// <returns>The computed segment.</returns>
    private ShowTextArrayHandler computeSegment(com.aspose.email.internal.drawing.Stroke subPath, Vector2 dir)
    {
        // A simple canvas ignores offsets, so an empty shape is enough and no side classification
        // of the brush is needed.
        ShowTextArrayHandler shape = null;

        // If the canvas ignores offsets, use an empty shape,
        // otherwise try to reuse it from the state or compute own extended shape
        if (this.canvas.isSimple())
            shape = new ShowTextArrayHandler();
        else
        {
            shape = this.state.brush.getCaps(dir.getX(), dir.getY());

            // So, the next step is to get the current ends classification. It will
            // be used to determine if we could use extended corner shape for the 
            // current path state or we should compute our own
            com.aspose.email.internal.geometry.PointClassifier.Side ac =
                shape.classify(this.state.currentPoint.getX(), this.state.currentPoint.getY(), dir.getX(), dir.getY());
            // The first classification seeds lastSide, so the first segment never counts as a side
            // change.
            if (this.state.lastSide == null) this.state.lastSide = ac;

            // When the direction segement changes to a new one, the beginning 
            // of the line segment must be confirmed as contained within the left 
            // or right brush.
            if ((this.state.lastSide != ac) &&
                ((this.state.lastSide == com.aspose.email.internal.geometry.PointClassifier.Side.LEFT) || (this.state.lastSide == com.aspose.email.internal.geometry.PointClassifier.Side.RIGHT)) &&
                ((ac == com.aspose.email.internal.geometry.PointClassifier.Side.LEFT) || (ac == com.aspose.email.internal.geometry.PointClassifier.Side.RIGHT)))
            {
                // Compute 1st time visited the new corner
                shape = subPath.brush.computeCaps(dir.getX(), dir.getY());
            }
            // And use matched extended line caps shape
            else if (this.state.brush == subPath.brush)
                shape = shape;
            else
                shape = subPath.brush.getCaps(dir.getX(), dir.getY());
        }

        // Compute end types for new line caps shape only once per stroke
        if (subPath.startSide == null)
        {
            // Sides are classified only on the first segment of a stroke; later segments keep them
            // until startSide is cleared elsewhere.
            com.aspose.email.internal.geometry.PointClassifier.Side[] ee = this.classifyEnds(this.state.currentPoint, dir, shape);
            subPath.startSide = ee[0];
            subPath.endSide = ee[1];
        }

        return (shape);
    }

    /// <summary>
    /// Classifies the ends of the brush line cap shape.
    /// </summary>
    /// <param name="crnt">The curent point.</param>
    /// <param name="dir">The direction.</param>
    /// <param name="caps">The extended line caps shape.</param>
    /// <returns>The ends classification.</returns>
    private com.aspose.email.internal.geometry.PointClassifier.Side[] classifyEnds(Vector2 crnt, Vector2 dir, ShowTextArrayHandler caps)
    {
        // Compute ends of the line caps
        float aax = crnt.getX() + caps.x1;
        float aay = crnt.getY() + caps.y1;
        float bbx = crnt.getX() + caps.x2;
        float bby = crnt.getY() + caps.y2;
        // The classifying line runs from the current point one direction vector forward, so the
        // side of each cap end is relative to the travel direction.
        Vector2 aa = crnt;
        Vector2 bb = new Vector2(
                crnt.getX() + dir.getX(),
                crnt.getY() + dir.getY());

        // Classify ends for the line caps (maybe) extended shape
        com.aspose.email.internal.geometry.PointClassifier.Side ee0 = com.aspose.email.internal.geometry.PointClassifier.classify(aa, bb, new Vector2(aax, aay));
        com.aspose.email.internal.geometry.PointClassifier.Side ee1 = com.aspose.email.internal.geometry.PointClassifier.classify(aa, bb, new Vector2(bbx, bby));

        return (new com.aspose.email.internal.geometry.PointClassifier.Side[] { ee0, ee1 });
    }

    /// <summary>
    /// Performs moving to point with specified offset.
    /// </summary>
    /// <param name="subPath">The rendering.</param>
    /// <param name="x">The X coordinate.</param>
    /// <param name="y">The Y coordinate.</param>
    /// <param name="offX">The offset along X axis.</param>
    /// <param name="offY">The offset along Y axis.</param>
    protected void moveToOffset(com.aspose.email.internal.drawing.Stroke subPath, float x, float y, float offX, float offY)
    {
        // Offsets are zeroed here, as in the line and join helpers, so callers can pass offsets
        // without checking the canvas mode.
        if (this.canvas.isSimple()) offX = offY = 0;
        this.canvas.moveTo(subPath, x + offX, y + offY);
    }

    /// <summary>
    /// Performs line drawing to point with specified offset.
    /// </summary>
    /// <param name="subPath">The rendering.</param>
    /// <param name="x">The X coordinate.</param>
    /// <param name="y">The Y coordinate.</param>
    /// <param name="offX">The offset along X axis.</param>
    /// <param name="offY">The offset along Y axis.</param>
    protected void lineToOffset(com.aspose.email.internal.drawing.Stroke subPath, float x, float y, float offX, float offY)
    {
        if (this.canvas.isSimple()) offX = offY = 0;
        this.canvas.lineTo(subPath, x + offX, y + offY);
    }

    /// <summary>
    /// Performs joining to point with specified offset.
    /// </summary>
    /// <param name="subPath">The rendering.</param>
    /// <param name="x">The X coordinate.</param>
    /// <param name="y">The Y coordinate.</param>
    /// <param name="offX">The offset along X axis.</param>
    /// <param name="offY">The offset along Y axis.</param>
    protected void joinOffset(com.aspose.email.internal.drawing.Stroke subPath, float x, float y, float offX, float offY)
    {
        if (this.canvas.isSimple()) offX = offY = 0;
        this.canvas.joinTo(subPath, x + offX, y + offY);
    }

    /// <summary>
    /// Performs ending of current sub-path.
    /// </summary>
    /// <param name="subPath">The rendering.</param>
    protected void endSubPath(com.aspose.email.internal.drawing.Stroke subPath)
    {
        this.canvas.endPath(subPath);
    }

    //--- Helpers ---

    /// <summary>
    /// Calculates number of required steps for traversing Bezier curve.
    /// </summary>
    /// <param name="arcBaker">The arc baker.</param>
    /// <param name="coords">The coordinates.</param>
    /// <param name="scale">The scale.</param>
    /// <param name="count">The number of points.</param>
    /// <param name="hw">The half-width.</param>
    /// <returns>The number of steps.</returns>
    private static int solveParameter(com.aspose.email.internal.drawing.ArcBaker arcBaker, float[] coords, float[] scale, int count, float hw)
    {
        // Calculate direction
        float dx = coords[2] - coords[0];
        float dy = coords[3] - coords[1];

        // Check special case
        if ((dy == 0) || (dx == 0))
            arcBaker.setCurve(coords, count);
        else
        {
            // Rotate the control points into the direction of the first segment
            float len = (float)Math.sqrt((dx * dx) + (dy * dy));
            dx /= len;
            dy /= len;

            // The dot and cross products with the unit direction rotate each point so the first
            // leg lies along +X; for example leg (3,4) gives unit (0.6,0.8), and point (3,4) maps
            // to (5,0).
            float px1 = (dx * coords[0]) + (dy * coords[1]);
            float py1 = (dx * coords[1]) - (dy * coords[0]);
            float px2 = (dx * coords[2]) + (dy * coords[3]);
            float py2 = (dx * coords[3]) - (dy * coords[2]);
            float px3 = (dx * coords[4]) + (dy * coords[5]);
            float py3 = (dx * coords[5]) - (dy * coords[4]);
            switch (count)
            {
                case 6: arcBaker.setQuad(px1, py1, px2, py2, px3, py3); break;
                case 8:
                    float px4 = (dx * coords[6]) + (dy * coords[7]);
                    float py4 = (dx * coords[7]) - (dy * coords[6]);
                    arcBaker.setCubic(px1, py1, px2, py2, px3, py3, px4, py4);
                    break;
            }
        }

        // Collect the curve parameters
        int offset = 0;
        // The parameter buffer is filled in order with X extrema, Y extrema, cubic inflections and
        // width-based steps; each call returns how many values it added.
        offset += arcBaker.addExtremaX(scale, offset);
        offset += arcBaker.addExtremaY(scale, offset);
        if (count == 8) offset += arcBaker.addInflections(scale, offset);
        offset += arcBaker.addWidthSteps(scale, offset, hw, 0.0001f);

        // Parameters too close to the ends, outside 0.0001 to 0.9999, are dropped, and the rest
        // are sorted so traversal moves forward along the curve.
        int steps = com.aspose.email.internal.drawing.ParameterUtil.filter(scale, 0, offset, 0.0001f, 0.9999f);
        com.aspose.email.internal.drawing.ParameterUtil.sort(scale, 0, steps);

        return (steps);
    }
}
