package com.aspose.email.internal.geometry;

import com.aspose.email.internal.h.Vector2;

/**
 * A vector path; the same as drawing2d.Path, under the name the font and glyph code imports.
 */
public class Path extends com.aspose.email.internal.drawing2d.Path {
    /**
     * Adds nothing to the drawing2d path; instances serve wherever that type is expected.
     */
    public Path() {
    }

    public Path(Vector2[] points, byte[] types) {
        super(points, types);
    }
}
