/*
 * Immutable identifier that wraps an IdentityValue and can also be built from a long. A null value
 * given to the IdentityValue constructor becomes IdentityValue.EMPTY. Equality and hashing
 * delegate to the wrapped value. toString formats the long form in the current culture.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.internal.identity.IdentityValue;

public class Identifier {
    ///#region Constants
    /// Empty identifier
    public static final Identifier EMPTY = new Identifier(IdentityValue.EMPTY);
    private final IdentityValue value;

    ///#endregion

    ///#region Construction

    public boolean isEmpty() {
        return IdentityValue.EMPTY.equals(value);
    }

    public Identifier(long value) {
        this.value = IdentityValue.fromLong(value);
    }

    public Identifier(IdentityValue value) {
        // A null argument is replaced by EMPTY, so this constructor never stores null.
        if (value == null) {
            value = IdentityValue.EMPTY;
        }
        this.value = value;
    }

    ///#endregion

    ///#region Equality

    /// Checks if two identifiers are equals
    public static boolean areEqual(Identifier a, Identifier b) {
        // A null argument throws NullPointerException.
        return a.value.equals(b.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Identifier) {
            return areEqual(this, (Identifier) obj);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return LongHelper.longToStringWithProvider(this.toLong(), Cultures.getCurrent());
    }

    ///#endregion

    ///#region Conversion

    /// Converts identifier to int64
    public long toLong() {
        // The high half fills the upper 32 bits; for high 1 and low 2 the result is 4294967298.
        return ((long) this.value.getHigh() << 32) | this.value.getLow();
    }

    ///#endregion

    public IdentityValue getValue() {
        return value;
    }
}
