/*
 * Carries a mode, a bounds rectangle, a clip rectangle and an extra integer for a record wrapped
 * from a BinaryRecord, with flag 14 read through testFlag. Only the two rectangle setters differ
 * from plain assignment.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.FloatRectangle;

public class BoundsRecord extends ExtendedRecord {
    private int mode;
    private FloatRectangle bounds = new FloatRectangle();
    private FloatRectangle clip = new FloatRectangle();
    private int extra;

    public BoundsRecord(BinaryRecord binRecord) {
        super(binRecord);
    }

    public final boolean hasFlag14() {
        return testFlag(14);
    }

    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int value) {
        this.mode = value;
    }

    public final FloatRectangle getBounds() {
        return this.bounds;
    }

    public final void setBounds(FloatRectangle value) {
        // The argument's copyTo is passed this record's own rectangle, so the object created with
        // the record is kept, and a null argument throws NullPointerException.
        value.copyTo(this.bounds);
    }

    public final FloatRectangle getClip() {
        return this.clip;
    }

    public final void setClip(FloatRectangle value) {
        value.copyTo(this.clip);
    }

    public final int getExtra() {
        return this.extra;
    }

    public final void setExtra(int value) {
        this.extra = value;
    }
}
