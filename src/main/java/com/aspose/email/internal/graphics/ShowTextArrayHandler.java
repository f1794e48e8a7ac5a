package com.aspose.email.internal.graphics;

import com.aspose.email.internal.geometry.PointClassifier;

/**
 * The caps of a stroke segment: the offset of its start side (x1, y1) and of its end side
 * (x2, y2) from the centre line.
 */
public class ShowTextArrayHandler {
    public float x1;
    public float y1;
    public float x2;
    public float y2;

    public ShowTextArrayHandler() {
    }

    public ShowTextArrayHandler(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * All four offsets are copied into target, which must not be null.
     */
    public void copyTo(ShowTextArrayHandler target) {
        target.x1 = x1;
        target.y1 = y1;
        target.x2 = x2;
        target.y2 = y2;
    }

    /** Back to no offsets. */
    public void reset() {
        // Zeroes all four offsets.
        x1 = y1 = x2 = y2 = 0;
    }

    /** The side on which the start-side offset of a point (px, py) lies, seen along (dx, dy). */
    public PointClassifier.Side classify(float px, float py, float dx, float dy) {
        // Only the start-side offset (x1, y1) is used. The point tested is (px, py) moved by that
        // offset.
        return PointClassifier.classify(px, py, dx, dy, px + x1, py + y1);
    }
}
