package com.aspose.email.internal.records;

import com.aspose.email.internal.records2.BaseRecordG;
import com.aspose.email.internal.records2.BinaryRecord;

/**
 * A path object filled with a brush; the brush is a color when the solid flag (bit 15) is set.
 */
public class FillPathRecord extends BaseRecordG {
    private int brushValue;
    private int pathIndex;

    public FillPathRecord(BinaryRecord record) {
        super(record);
    }

    public final boolean isSolidColor() {
        return (getOptions() & (1 << 15)) != 0;
    }

    public final int getBrushValue() {
        return this.brushValue;
    }

    public final void setBrushValue(int value) {
        this.brushValue = value;
    }

    public final int getPathIndex() {
        return this.pathIndex;
    }

    public final void setPathIndex(int value) {
        this.pathIndex = value;
    }
}
