package com.aspose.email.internal.records;

import com.aspose.email.internal.records2.BaseRecordG;
import com.aspose.email.internal.records2.BinaryRecord;

/**
 * A record with one data value; the key byte of the options selects the object.
 */
public class DataRecordB extends BaseRecordG {
    /**
     * Only the data value is stored here; the key byte stays in the options.
     */
    private int value;

    public DataRecordB(BinaryRecord record) {
        super(record);
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
