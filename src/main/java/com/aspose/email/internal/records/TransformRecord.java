/*
 * Record that adds a rectangle and two scale factors to BrushedRecord. The constructor forwards
 * the binary header, and the values are set afterwards through setters.
 */
package com.aspose.email.internal.records;

import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.internal.records2.BinaryRecord;

/**
 * A rectangle filled with a brush and scaled; the brush is a color when bit 15 is set.
 */
public class TransformRecord extends BrushedRecord {
    /**
     * Kept by reference and null until set, unlike ShapeRecordB, which copies its bounds.
     */
    private FloatRectangle rectIndex;
    /**
     * Both scale factors are 0 until their setters are called.
     */
    private float scaleX;
    private float scaleY;

    public TransformRecord(BinaryRecord record) {
        super(record);
    }

    public final FloatRectangle getRectIndex() {
        return this.rectIndex;
    }

    public final void setRectIndex(FloatRectangle value) {
        this.rectIndex = value;
    }

    public final float getScaleX() {
        return this.scaleX;
    }

    public final void setScaleX(float value) {
        this.scaleX = value;
    }

    public final float getScaleY() {
        return this.scaleY;
    }

    public final void setScaleY(float value) {
        this.scaleY = value;
    }
}
