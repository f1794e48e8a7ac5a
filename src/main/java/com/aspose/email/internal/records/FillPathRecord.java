package com.aspose.email.internal.records;

import com.aspose.email.internal.records2.BinaryRecord;

/**
 * A path object filled with a brush; the brush is a color when the solid flag (bit 15) is set.
 */
public class FillPathRecord extends BrushedRecord {
    /**
     * An object index for the path, kept separate from the brush value in BrushedRecord.
     */
    private int pathIndex;

    public FillPathRecord(BinaryRecord record) {
        super(record);
    }

    public final int getPathIndex() {
        return this.pathIndex;
    }

    public final void setPathIndex(int value) {
        this.pathIndex = value;
    }
}
