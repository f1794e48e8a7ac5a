/*
 * Record with a kind code and an item array over an ExtendedRecord header. Its values are filled
 * by setters after construction.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.system.Array;

public class ArrayRecordD extends ExtendedRecord {
    private int kind;
    private Array items;

    public ArrayRecordD(BinaryRecord binRecord) {
        super(binRecord);
    }

    public final boolean hasFlag14() {
        // Reads bit 14 of the header options through testFlag.
        return testFlag(14);
    }

    public final int getKind() {
        return this.kind;
    }

    public final void setKind(int value) {
        this.kind = value;
    }

    public final Array getItems() {
        return this.items;
    }

    public final void setItems(Array value) {
        this.items = value;
    }
}
