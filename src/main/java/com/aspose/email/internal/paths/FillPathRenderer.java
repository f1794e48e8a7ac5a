package com.aspose.email.internal.paths;

import com.aspose.email.internal.drawing.GraphicsCanvas;
import com.aspose.email.internal.drawing.Stroke;

/// <summary>
/// Implements <see cref="PathRenderer" /> and provides ability
/// to fill interior areas along the path.
/// </summary>
public class FillPathRenderer extends SegmentRenderer
{
    /// <summary>
    /// Initializes a new instance of the <see cref="FillPathRenderer" /> class.
    /// </summary>
    /// <param name="canvas">The graphics canvas.</param>
    public FillPathRenderer(GraphicsCanvas canvas)
    {
        super(canvas);
    }

    /// <summary>
    /// Finishes processing of the path data.
    /// </summary>
    @Override
    public void finish()
    {
        // Reset the current and the last directions
        this.state.direction.setX(1);
        // Directions are reset to (1, 0), as moveTo does, so the next path does not join against
        // this one.
        this.state.direction.setY(0);
        this.state.lastDirection.setX(1);
        this.state.lastDirection.setY(0);

        // Reset the line caps of every stroke
        for (Stroke subPath : this.strokes)
        {
            // Caps are cleared on every stroke before flushing, so later paths do not start with
            // this path's caps.
            subPath.firstCaps.reset();
            subPath.lastCaps.reset();
        }

        // Flush the canvas
        this.flush();
    }
}
