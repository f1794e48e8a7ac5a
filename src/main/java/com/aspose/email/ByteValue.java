/*
 * Wraps a single byte as a value-type struct: copy, clone and CloneTo all produce or fill an
 * instance with the same byte, and equals and hashCode depend on that byte alone.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class ByteValue extends Struct {
    public ByteValue() {
    }

    ByteValue(byte value) {
        this.value = value;
    }

    public void copyTo(final ByteValue target) {
        target.value = value;
    }

    public ByteValue copy() {
        ByteValue result = new ByteValue();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    byte value;

    private boolean valueEquals(ByteValue value) {
        return value.value == this.value;
    }

    @Override
    public int hashCode() {
        // The byte widens with its sign, so value 5 hashes to 31*1+5 = 36 and value -1 to 30.
        final int prime = 31;
        int result = 1;
        result = prime * result + (value);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument fails here; with them disabled the next check
        // returns false instead.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof ByteValue)) {
            return false;
        }

        return valueEquals((ByteValue) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Throws ClassCastException when target is not a ByteValue.
        copyTo((ByteValue) target);
    }
}
