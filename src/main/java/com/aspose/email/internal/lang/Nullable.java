/*
 * A struct-like holder for an optional value, with hasValue telling whether a value is present.
 * Equality treats a missing value and null as the same, and compares against a raw object or
 * another Nullable. Cloning copies the flag and the value reference into a new holder, so the
 * clone and the original share the same value object.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.system.Struct;

public class Nullable<T> extends Struct {

    ///#region Members

    private T value;
    /**
     * Defaults to false, so a new holder has no value.
     */
    private boolean hasValue;

    ///#endregion

    ///#region Properties

    /**
     * Value presence indicator
     */
    public final boolean hasValue() {
        return hasValue;
    }

    ///#endregion

    ///#region Methods

    @Override
    public boolean equals(Object other) {
        boolean nullValue;
        nullValue = other == null;
        // A null argument or a Nullable without a value both count as null.
        if (!nullValue && other instanceof Nullable) {
            Object temp = other;
            nullValue = !((Nullable) temp).hasValue();
        }

        if (!hasValue) {
            // Two valueless holders are equal, and a valueless holder equals null.
            return nullValue;
        }

        if (nullValue) {
            return false;
        }

        if (other instanceof Nullable) {
            return value.equals(((Nullable) other).value);
        } else {
            // A holder with value 5 is equal to the plain object 5.
            return value.equals(other);
        }
    }

    @Override
    public int hashCode() {
        if (!hasValue) {
            // Every valueless holder hashes to 0, which keeps it consistent with equals.
            return 0;
        }

        return (value).hashCode();
    }

    @Override
    public String toString() {
        if (!hasValue) {
            // A valueless holder prints as an empty string.
            return "";
        }

        return value.toString();
    }

    ///#endregion

    ///#region Cloning

    public void copyTo(Nullable<T> o) {
        o.hasValue = hasValue;
        // Only the reference is copied, so both holders refer to the same value object.
        o.value = value;
    }

    public Nullable<T> cloneValue() {
        Nullable<T> o = new Nullable<T>();
        copyTo(o);
        return o;
    }

    @Override
    public Object clone() {
        return cloneValue();
    }

    @Override
    public Object Clone() {
        return cloneValue();
    }

    @Override
    public void CloneTo(Object o) {
        copyTo((Nullable<T>) o);
    }

    ///#endregion

}
