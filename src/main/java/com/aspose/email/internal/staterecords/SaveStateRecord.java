package com.aspose.email.internal.staterecords;

import com.aspose.email.internal.ax.EmptyRecord;

/**
 * An empty record with type number 0x1c; it carries no fields.
 */
public final class SaveStateRecord extends EmptyRecord {
    @Override
    public int getType() {
        return 0x1c;
    }
}
