/*
 * Record with one kind code and a test of bit 15 of the header options, built over ExtendedRecord.
 */
package com.aspose.email.internal.records2;

public class SimpleRecordB extends ExtendedRecord {
    private int kind;

    public SimpleRecordB(BinaryRecord binRecord) {
        super(binRecord);
    }

    public final boolean hasFlag15() {
        return testFlag(15);
    }

    public final int getKind() {
        return this.kind;
    }

    public final void setKind(int value) {
        this.kind = value;
    }
}
