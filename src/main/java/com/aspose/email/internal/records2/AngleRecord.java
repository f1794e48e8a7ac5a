/*
 * Holds an angle-like record built from an existing BinaryRecord: a free start value, a sweep
 * limited to -360..360, and a bounds rectangle, with flag 14 read through the inherited testFlag.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class AngleRecord extends ExtendedRecord {
    private float start;
    private float sweep;
    private FloatRectangle bounds = new FloatRectangle();

    public AngleRecord(BinaryRecord binRecord) {
        super(binRecord);
    }

    public final boolean hasFlag14() {
        return testFlag(14);
    }

    public final float getStart() {
        return this.start;
    }

    public final void setStart(float value) {
        this.start = value;
    }

    public final float getSweep() {
        return this.sweep;
    }

    public final void setSweep(float value) {
        // Both ends are inclusive: -360 and 360 are stored, while 360.5 throws and the previous
        // sweep stays in place.
        if (value < -360.0f || value > 360.0f) {
            throw new ArgumentOutOfRangeException("value");
        } else {
            this.sweep = value;
        }
    }

    public final FloatRectangle getBounds() {
        return this.bounds;
    }

    public final void setBounds(FloatRectangle value) {
        // The bounds field is never reassigned; the argument's copyTo receives the record's own
        // rectangle, and a null argument throws NullPointerException.
        value.copyTo(this.bounds);
    }
}
