package com.aspose.email.internal.geometry;

import java.awt.Shape;
import java.awt.geom.Area;

/**
 * A clip area in device space. A null shape means no clip.
 */
public final class ClipData {
    private final Shape shape;

    public ClipData(Shape shape) {
        // Copied into an Area here and again on read, so neither the caller's shape nor a returned
        // one can change the stored clip.
        this.shape = shape == null ? null : new Area(shape);
    }

    /** A copy of the clip area, or null when there is no clip. */
    public Shape getShape() {
        return shape == null ? null : new Area(shape);
    }
}
