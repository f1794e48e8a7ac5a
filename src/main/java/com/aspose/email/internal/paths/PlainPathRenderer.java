package com.aspose.email.internal.paths;

/// <summary>
/// Implements <see cref="PathRenderer" /> and provides
/// ability to process raw path data.
/// </summary>
public class PlainPathRenderer extends SegmentRenderer
{
    /// <summary>
    /// Initializes a new instance of the <see cref="PlainPathRenderer" /> class.
    /// </summary>
    /// <param name="canvas">The graphics canvas.</param>
    public PlainPathRenderer(com.aspose.email.internal.drawing.GraphicsCanvas canvas)
    {
        // Finish does nothing, so any sub-path end is left to flush or close.
        super(canvas);
    }

    /// <summary>
    /// Finishes processing of the path data.
    /// </summary>
    @Override
    public void finish()
    {
        
    }
}
