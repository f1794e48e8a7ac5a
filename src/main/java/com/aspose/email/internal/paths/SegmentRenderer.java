package com.aspose.email.internal.paths;

import com.aspose.email.internal.graphics.ShowTextArrayHandler;
import com.aspose.email.internal.h.Vector2;

/// <summary>
/// Defines base class for renderers, that start sub-path segment immediately
/// after has been computed.
/// </summary>
public abstract class SegmentRenderer extends BasePathRenderer
{
    /// <summary>
    /// Initializes a new instance of the <see cref="SegmentRenderer" /> class.
    /// </summary>
    /// <param name="canvas">The graphics canvas.</param>
    public SegmentRenderer(com.aspose.email.internal.drawing.GraphicsCanvas canvas)
    {
        // Segments start right after their caps are computed, with no join between segments.
        super(canvas);
    }
    
    /// <summary>
    /// Renders the segment of path in specified direction.
    /// </summary>
    /// <param name="subPath">The rendering.</param>
    /// <param name="dir">The direction.</param>
    /// <param name="segment">The segment.</param>
    @Override
    protected void renderSegment(com.aspose.email.internal.drawing.Stroke subPath, Vector2 dir, ShowTextArrayHandler segment)
    {        
        // Start the segment
        this.startSegment(subPath, dir, segment);
    }
}
