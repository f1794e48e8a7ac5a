package com.aspose.email.internal.regions;

import com.aspose.email.internal.geometry.Line;
import com.aspose.email.internal.h.Vector2;

/**
 * The outer triangle of a focused gradient segment and its boundary edge (start to end).
 */
public class Shape2 {
    public final Line boundary;
    private final Segment segment;

    public Shape2(Segment segment) {
        this.segment = segment;
        // The side from start to end, opposite the gradient center.
        this.boundary = new Line(segment.start, segment.end);
    }

    /** The triangle the point belongs to. */
    public Segment segmentAt(Vector2 point) {
        return segment;
    }
}
