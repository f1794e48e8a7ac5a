package com.aspose.email.internal.records;

import com.aspose.email.internal.records2.BaseRecordG;
import com.aspose.email.internal.records2.BinaryRecord;

/**
 * Selects a font: the index of its style object and of the data object holding its outline.
 */
public class SetFontRecord extends BaseRecordG {
    private long fontIndex;
    private int dataIndex;

    public SetFontRecord(BinaryRecord record) {
        super(record);
    }

    /** The style object index, an unsigned 32-bit value. */
    public final long getFontIndex() {
        return this.fontIndex;
    }

    public final void setFontIndex(long value) {
        // Keeps only the low 32 bits, so -1 is stored as 4294967295 and the getter never returns a
        // negative value.
        this.fontIndex = value & 0xFFFFFFFFL;
    }

    public final int getDataIndex() {
        return this.dataIndex;
    }

    public final void setDataIndex(int value) {
        this.dataIndex = value;
    }
}
