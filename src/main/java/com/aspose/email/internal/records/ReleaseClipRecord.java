/*
 * Record that holds one clip index, set after the constructor has passed the BinaryRecord header
 * on through BaseRecordG.
 */
package com.aspose.email.internal.records;

import com.aspose.email.internal.records2.BaseRecordG;
import com.aspose.email.internal.records2.BinaryRecord;

/**
 * Restores the clip saved under an index.
 */
public class ReleaseClipRecord extends BaseRecordG {
    /**
     * Zero until setClipIndex is called.
     */
    private int clipIndex;

    public ReleaseClipRecord(BinaryRecord record) {
        super(record);
    }

    public final int getClipIndex() {
        return this.clipIndex;
    }

    public final void setClipIndex(int value) {
        this.clipIndex = value;
    }
}
