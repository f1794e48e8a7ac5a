package com.aspose.email.internal.records;

import com.aspose.email.internal.records2.BaseRecordG;
import com.aspose.email.internal.records2.BinaryRecord;

/**
 * Ends a container of records; playback resets the graphics state.
 */
public class ContainerRecord extends BaseRecordG {
    public ContainerRecord(BinaryRecord record) {
        // Carries no fields of its own; everything comes through the base.
        super(record);
    }
}
