/*
 * Holds the decoded fields of an arc: a style index, the bounding rectangle, and the start and
 * sweep angles, each stored and returned unchanged by plain accessors. The constructor only passes
 * the source BinaryRecord to BaseRecordG, so the fields are zero or null until a parser sets them.
 */
package com.aspose.email.internal.records;

import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.internal.records2.BaseRecordG;
import com.aspose.email.internal.records2.BinaryRecord;

/**
 * An arc drawn with a style object inside a rectangle, from the start angle through the sweep angle.
 */
public class ArcRecord extends BaseRecordG {
    private int styleIndex;
    /**
     * Holds the FloatRectangle value itself; null until set.
     */
    private FloatRectangle rectIndex;
    private float startAngle;
    private float sweepAngle;

    public ArcRecord(BinaryRecord record) {
        super(record);
    }

    public final int getStyleIndex() {
        return this.styleIndex;
    }

    public final void setStyleIndex(int value) {
        this.styleIndex = value;
    }

    public final FloatRectangle getRectIndex() {
        return this.rectIndex;
    }

    public final void setRectIndex(FloatRectangle value) {
        this.rectIndex = value;
    }

    public final float getStartAngle() {
        return this.startAngle;
    }

    public final void setStartAngle(float value) {
        this.startAngle = value;
    }

    public final float getSweepAngle() {
        return this.sweepAngle;
    }

    public final void setSweepAngle(float value) {
        this.sweepAngle = value;
    }
}
