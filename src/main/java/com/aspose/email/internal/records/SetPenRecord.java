package com.aspose.email.internal.records;

import com.aspose.email.internal.records2.BaseRecordG;
import com.aspose.email.internal.records2.BinaryRecord;

/**
 * Sets the pen from an attributes object and a brush; the brush is a color when bit 15 is set.
 */
public class SetPenRecord extends BaseRecordG {
    private int attributesIndex;
    /**
     * Stored as given; no bits are masked.
     */
    private int textFlags;

    public SetPenRecord(BinaryRecord record) {
        super(record);
    }

    public final boolean isTextVisible() {
        // Tests bit 15 of the options word. For example, options 0x8001 gives true and 0x7FFF
        // gives false.
        return (getOptions() & (1 << 15)) != 0;
    }

    public final int getAttributesIndex() {
        return this.attributesIndex;
    }

    public final void setAttributesIndex(int value) {
        this.attributesIndex = value;
    }

    public final int getTextFlags() {
        return this.textFlags;
    }

    public final void setTextFlags(int value) {
        this.textFlags = value;
    }
}
