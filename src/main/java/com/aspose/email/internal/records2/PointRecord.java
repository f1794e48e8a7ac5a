/*
 * Holds a kind, x and y coordinates and a bounds rectangle for a record wrapped from a
 * BinaryRecord, and reads flags 14 and 15 through testFlag. The coordinates accept any float; only
 * the rectangle setter goes through copyTo.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.FloatRectangle;

public class PointRecord extends ExtendedRecord {
    private int kind;
    private float x;
    private float y;
    private FloatRectangle bounds = new FloatRectangle();

    public PointRecord(BinaryRecord binRecord) {
        super(binRecord);
    }

    public final boolean hasFlag14() {
        return testFlag(14);
    }

    public final boolean hasFlag15() {
        return testFlag(15);
    }

    public final float getX() {
        return this.x;
    }

    public final void setX(float value) {
        this.x = value;
    }

    public final float getY() {
        return this.y;
    }

    public final void setY(float value) {
        this.y = value;
    }

    public final FloatRectangle getBounds() {
        return this.bounds;
    }

    public final void setBounds(FloatRectangle value) {
        // The field keeps its own rectangle object, so the caller's argument never becomes the
        // stored reference.
        value.copyTo(this.bounds);
    }

    public final int getKind() {
        return this.kind;
    }

    public final void setKind(int value) {
        this.kind = value;
    }
}
