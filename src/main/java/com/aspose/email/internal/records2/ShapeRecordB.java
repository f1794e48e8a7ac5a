/*
 * Record describing a shape by kind, style, bounds, size and a point array over an ExtendedRecord
 * header. It exposes option bits 14, 13 and 11 as flags. Only bounds is copied on the way in and
 * on the way out.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.system.Array;

public class ShapeRecordB extends ExtendedRecord {
    private int kind;
    private int style;
    /**
     * Starts as a new FloatRectangle, so getBounds has something to copy before setBounds is
     * called.
     */
    private FloatRectangle bounds = new FloatRectangle();
    private int size;
    private Array points;

    public ShapeRecordB(BinaryRecord binRecord) {
        super(binRecord);
    }

    public final boolean hasFlag14() {
        return testFlag(14);
    }

    public final boolean hasFlag13() {
        return testFlag(13);
    }

    public final boolean hasFlag11() {
        return testFlag(11);
    }

    public final int getKind() {
        return this.kind;
    }

    public final void setKind(int value) {
        this.kind = value;
    }

    public final int getStyle() {
        return this.style;
    }

    public final void setStyle(int value) {
        this.style = value;
    }

    public final FloatRectangle getBounds() {
        // Returns a copy, so callers cannot change the stored bounds through the result.
        return this.bounds.copy();
    }

    public final void setBounds(FloatRectangle value) {
        // Stores a copy of the argument. A null argument throws before bounds changes.
        this.bounds = value.copy();
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int value) {
        this.size = value;
    }

    public final Array getPoints() {
        // Returned by reference, unlike bounds.
        return this.points;
    }

    public final void setPoints(Array value) {
        this.points = value;
    }
}
