/*
 * Value-type struct holding a short code, a label and an int size; copies take all three fields,
 * and equality and hashing use all three, with labels compared through
 * ObjectHelper.referenceOrEquals.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class LabeledRecord extends Struct {
    public LabeledRecord() {
    }

    LabeledRecord(short code, String label, int size) {
        this.code = code;
        this.label = label;
        this.size = size;
    }

    public void copyTo(final LabeledRecord target) {
        target.code = this.code;
        // The label string is shared, not duplicated; strings are immutable, so copies stay
        // independent.
        target.label = this.label;
        target.size = this.size;
    }

    public LabeledRecord copy() {
        LabeledRecord result = new LabeledRecord();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    short code;
    String label;
    int size;

    private boolean valueEquals(LabeledRecord value) {
        return value.code == this.code && ObjectHelper.referenceOrEquals(value.label, this.label)
            && value.size == this.size;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (code);
        result = prime * result + ((label == null) ? 0 : label.hashCode());
        // Example: code 2, null label, size 10 give 31*(31*(31+2)+0)+10 = 31723.
        result = prime * result + (size);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument fails here; otherwise the null check returns
        // false.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof LabeledRecord)) {
            return false;
        }

        return valueEquals((LabeledRecord) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Throws ClassCastException when target is not a LabeledRecord.
        copyTo((LabeledRecord) target);
    }
}
