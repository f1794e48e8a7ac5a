/*
 * Holds the decoded fields of a pen drawing: pen and device indices, a mode value and two
 * rectangles, all kept as plain values behind getters and setters. The constructor only hands the
 * BinaryRecord to BaseRecordG, so the ints start at zero and both rectangles at null until a
 * parser fills them.
 */
package com.aspose.email.internal.records;

import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.internal.records2.BaseRecordG;
import com.aspose.email.internal.records2.BinaryRecord;

/**
 * A line between two rectangles drawn with a pen, optionally through a device transform.
 */
public class ParallelogramRecord extends BaseRecordG {
    private int penIndex;
    private int deviceIndex;
    /**
     * Stored as given with no range check, so any int the parser reads is kept.
     */
    private int mode;
    /**
     * Holds the FloatRectangle value itself, not a number.
     */
    private FloatRectangle firstRectIndex;
    private FloatRectangle secondRectIndex;

    public ParallelogramRecord(BinaryRecord record) {
        super(record);
    }

    public final int getPenIndex() {
        return this.penIndex;
    }

    public final void setPenIndex(int value) {
        this.penIndex = value;
    }

    public final int getDeviceIndex() {
        return this.deviceIndex;
    }

    public final void setDeviceIndex(int value) {
        this.deviceIndex = value;
    }

    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int value) {
        this.mode = value;
    }

    public final FloatRectangle getFirstRectIndex() {
        return this.firstRectIndex;
    }

    public final void setFirstRectIndex(FloatRectangle value) {
        this.firstRectIndex = value;
    }

    public final FloatRectangle getSecondRectIndex() {
        return this.secondRectIndex;
    }

    public final void setSecondRectIndex(FloatRectangle value) {
        this.secondRectIndex = value;
    }
}
