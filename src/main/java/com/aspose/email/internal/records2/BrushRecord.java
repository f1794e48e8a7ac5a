/*
 * Stores a kind, a scale, a count and an Array of values for a record wrapped from a BinaryRecord,
 * and reads flags 15, 14, 13 and 11 through testFlag.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.system.Array;

public class BrushRecord extends ExtendedRecord {
    private int kind;
    private float scale;
    private int count;
    private Array values;

    public BrushRecord(BinaryRecord binRecord) {
        super(binRecord);
    }

    public final boolean hasFlag15() {
        return testFlag(15);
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

    public final float getScale() {
        return this.scale;
    }

    public final void setScale(float value) {
        this.scale = value;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * The count is stored as given and is not compared with the length of the values Array, which
     * is held by reference and stays null until set.
     */
    public final void setCount(int value) {
        this.count = value;
    }

    public final Array getValues() {
        return this.values;
    }

    public final void setValues(Array value) {
        this.values = value;
    }
}
