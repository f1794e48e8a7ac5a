package com.aspose.email.internal.records;

import com.aspose.email.internal.records2.BaseRecordG;
import com.aspose.email.internal.records2.BinaryRecord;

/**
 * A record drawn with a brush; the brush is a color when the solid flag (bit 15) is set, else an object index.
 */
public abstract class BrushedRecord extends BaseRecordG {
    /**
     * Holds a color or an object index; only isSolidColor tells which.
     */
    private int brushValue;

    protected BrushedRecord(BinaryRecord record) {
        super(record);
    }

    public final boolean isSolidColor() {
        // Bit 15 is mask 0x8000 of the options.
        return (getOptions() & (1 << 15)) != 0;
    }

    public final int getBrushValue() {
        return this.brushValue;
    }

    public final void setBrushValue(int value) {
        this.brushValue = value;
    }
}
