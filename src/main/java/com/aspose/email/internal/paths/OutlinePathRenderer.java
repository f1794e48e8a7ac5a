package com.aspose.email.internal.paths;

import com.aspose.email.internal.drawing.GraphicsCanvas;
import com.aspose.email.internal.drawing.Stroke;
import com.aspose.email.internal.graphics.ShowTextArrayHandler;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.geometry.GeometryUtil;

/// <summary>
/// Implements <see cref="PathRenderer" /> interface and provides ability
/// to draw path outline.
/// </summary>
public class OutlinePathRenderer extends BasePathRenderer
{
    /// <summary>
    /// Initializes a new instance of the <see cref="OutlinePathRenderer" /> class.
    /// </summary>
    /// <param name="canvas">The graphics canvas.</param>
    public OutlinePathRenderer(GraphicsCanvas canvas)
    {
        super(canvas);
    }
    
    /// <summary>
    /// Moves current path further.
    /// </summary>
    /// <param name="x">The X coordinate.</param>
    /// <param name="y">The Y coordinate.</param>
    @Override
    public void moveTo(float x, float y)
    {
        // Flushing before the move ends the previous outline, so its pending points do not join
        // the new sub-path.
        this.flush();
        super.moveTo(x, y);
    }

    /// <summary>
    /// Finishes processing of the path data.
    /// </summary>
    @Override
    public void finish()
    {
        // Determine whether there is a need to generate join for closed path
        if (!GeometryUtil.nearlyEquals(this.state.currentPoint, this.state.startPoint, 0.001f))
            this.lineTo(this.state.startPoint.getX(), this.state.startPoint.getY());

        // Draw outline
        for (Stroke subPath : this.strokes)
        {
            // The closing cap is built at the start point with the first segment's caps, so the
            // outline's end meets its beginning.
            float ncx = this.state.startPoint.getX();
            float ncy = this.state.startPoint.getY();
            float startOffX = subPath.firstCaps.x1;
            float startOffY = subPath.firstCaps.y1;
            float endOffX = subPath.firstCaps.x2;
            float endOffY = subPath.firstCaps.y2;

            // Cleanup sub-path state
            subPath.startCap = null;
            subPath.startJoint = null;
            subPath.endCap = null;
            subPath.endJoint = null;

            // Let subclass start the segment
            this.renderSegment(subPath, this.state.direction, subPath.firstCaps);

            // Perform ending operation on current subpath
            if (subPath.startCap != null)
            {
                this.canvas.lineToCap(subPath, subPath.startCap);
                this.canvas.lineToPoint(subPath, subPath.startJoint);
                // The sub-path is ended after the start side reaches its joint, or right away when
                // no cap was set.
                this.endSubPath(subPath);
            }
            else
                this.endSubPath(subPath);

            if (subPath.endCap != null)
            {
                this.canvas.joinToCap(subPath, subPath.endCap);
                this.canvas.joinToPoint(subPath, subPath.endJoint);
                // The end side restarts at the cap when one exists, otherwise at the start point
                // shifted by the first end offset.
                this.moveToOffset(subPath, subPath.endCap.getX(), subPath.endCap.getY(), 0, 0);
            }
            else
                this.moveToOffset(subPath, ncx, ncy, endOffX, endOffY);
        }
        this.flush();
    }


    /// <summary>
    /// Closes the current open path and join first and last points of the path.
    /// </summary>
    @Override
    public void close()
    {
        // Pending outline data is flushed before the canvas closes the path.
        this.flush();
        super.close();
    }


    /// <summary>
    /// Renders the segment of path in specified direction.
    /// </summary>
    /// <param name="subPath">The rendering.</param>
    /// <param name="dir">The direction.</param>
    /// <param name="segment">The segment.</param>
    @Override
    protected void renderSegment(Stroke subPath, Vector2 dir, ShowTextArrayHandler segment)
    {
        // Start the segment
        if (subPath.pathData.count() == 0)
            this.startSegment(subPath, dir, segment);

        // Compare the previous direction with the new one and let the joiner render the join
        boolean sameSide = GeometryUtil.isSameDirection(state.lastDirection.getX(), state.lastDirection.getY(), dir.getX(), dir.getY());
        // A stroke with no path data yet gets its segment started before the join, so the joiner
        // always has a start point to work from.
        subPath.joiner.join(this.canvas, subPath, dir, segment, sameSide);
    }
}
