/*
 * Narrows the options inherited from BaseRecordF so that zero is the only value it accepts, while
 * reading is unchanged.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ZeroOptionsRecord extends BaseRecordF {
    public ZeroOptionsRecord(BinaryRecord binRecord) {
        super(binRecord);
    }

    @Override
    public short getOptions() {
        return super.getOptions();
    }

    @Override
    public void setOptions(short value) {
        // Any nonzero value, such as 1, throws before the inherited setter runs.
        if (value != 0) {
            throw new ArgumentOutOfRangeException("value");
        } else {
            super.setOptions(value);
        }
    }
}
