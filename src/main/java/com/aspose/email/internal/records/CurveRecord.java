package com.aspose.email.internal.records;

import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.system.Array;

/**
 * A cardinal curve through points, closed when bit 13 is set; points are relative when bit 11 is set.
 */
public class CurveRecord extends BrushedRecord {
    private int curveMode;
    /**
     * When isRelative holds, these are offsets the caller must add up before drawing.
     */
    private Array points;

    public CurveRecord(BinaryRecord record) {
        super(record);
    }

    public final boolean isClosed() {
        // Bit 13 is mask 0x2000; bit 11 below is mask 0x800.
        return (getOptions() & (1 << 13)) != 0;
    }

    public final boolean isRelative() {
        return (getOptions() & (1 << 11)) != 0;
    }

    public final int getCurveMode() {
        return this.curveMode;
    }

    public final void setCurveMode(int value) {
        this.curveMode = value;
    }

    public final Array getPoints() {
        return this.points;
    }

    public final void setPoints(Array value) {
        this.points = value;
    }
}
