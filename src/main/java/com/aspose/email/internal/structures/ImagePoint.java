package com.aspose.email.internal.structures;

import com.aspose.email.internal.imaging.PointF;

/**
 * A glyph or cell position of a text record, in float world coordinates.
 */
public class ImagePoint extends PointF {
    /**
     * No-argument form; the starting coordinates are the ones PointF's own constructor gives.
     */
    public ImagePoint() {
    }

    public ImagePoint(float x, float y) {
        super(x, y);
    }
}
