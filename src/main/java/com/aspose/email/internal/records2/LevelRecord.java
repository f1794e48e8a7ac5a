/*
 * Holds a single level value for a record wrapped from a BinaryRecord.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class LevelRecord extends ExtendedRecord {
    private int level;

    public LevelRecord(BinaryRecord binRecord) {
        super(binRecord);
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int value)
    {
        // Only an upper bound is checked: 63 is stored, 64 throws, and negative values such as -1
        // are accepted.
        if (value <= 63) {
            this.level = value;
        } else {
            throw new ArgumentOutOfRangeException("value");
        }
    }
}
