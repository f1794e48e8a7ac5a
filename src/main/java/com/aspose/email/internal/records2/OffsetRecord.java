/*
 * Pairs a kind with an offset rectangle for a record wrapped from a BinaryRecord, and reads flags
 * 15 and 14 through testFlag.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.FloatRectangle;

public class OffsetRecord extends ExtendedRecord {
    private int kind;
    private FloatRectangle offset = new FloatRectangle();

    public OffsetRecord(BinaryRecord binRecord) {
        super(binRecord);
    }

    public final boolean hasFlag15() {
        return testFlag(15);
    }

    public final boolean hasFlag14() {
        return testFlag(14);
    }

    public final int getKind() {
        return this.kind;
    }

    public final void setKind(int value) {
        this.kind = value;
    }

    public final FloatRectangle getOffset() {
        return this.offset;
    }

    public final void setOffset(FloatRectangle value) {
        // The offset field keeps the rectangle created with the record; the argument's copyTo
        // receives it, and null throws NullPointerException.
        value.copyTo(this.offset);
    }
}
