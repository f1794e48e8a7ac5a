package com.aspose.email.internal.regions;

import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Vector2;

/**
 * A gradient segment with a focus: the triangle shrunk toward the center by the focus scales is
 * filled with the pure center color.
 */
public class ShadedSegment extends Segment {
    public final Shape2 shape;
    private final Segment focus;

    public ShadedSegment(Vector2 center, Vector2 start, Vector2 end, ArgbColor startColor, ArgbColor endColor, Vector2 focusScales) {
        super(center, start, end, startColor, endColor);
        // Receives this after the super constructor has set start and end, which the boundary
        // reads.
        this.shape = new Shape2(this);
        // Scales apply per axis about the center. Example: scales (0.5, 0.5) put the focus corners
        // halfway from the center to start and end.
        this.focus = new Segment(center, scaled(center, start, focusScales), scaled(center, end, focusScales), startColor, endColor);
    }

    private static Vector2 scaled(Vector2 center, Vector2 p, Vector2 scales) {
        return new Vector2(center.getX() + (p.getX() - center.getX()) * scales.getX(),
                center.getY() + (p.getY() - center.getY()) * scales.getY());
    }

    /** True when the point lies in the focus triangle. */
    public boolean isInFocus(float x, float y) {
        // Points on the focus edges count as in focus.
        return focus.contains(x, y);
    }
}
