/*
 * Stores a kind and an Array of items for a record wrapped from a BinaryRecord, with flags 14, 11
 * and 13 read through testFlag.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.system.Array;

public class PolyRecord extends ExtendedRecord {
    private int kind;
    private Array items;

    public PolyRecord(BinaryRecord binRecord) {
        super(binRecord);
    }

    public final boolean hasFlag14() {
        return testFlag(14);
    }

    public final boolean hasFlag11() {
        return testFlag(11);
    }

    public final boolean hasFlag13() {
        return testFlag(13);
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
        // The Array is kept by reference with no null or length check, so items stays null until
        // this is called.
        this.items = value;
    }
}
