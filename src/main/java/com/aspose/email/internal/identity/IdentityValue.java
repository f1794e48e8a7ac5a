/*
 * Holds a 64-bit value split into signed high and low ints. The only ways to get one are fromLong
 * and the EMPTY constant. Equality compares both halves.
 */
package com.aspose.email.internal.identity;

/**
 * A 64-bit identifier kept as its high and low 32-bit halves.
 */
public final class IdentityValue {
    public static final IdentityValue EMPTY = new IdentityValue(0, 0);

    private final int high;
    private final int low;

    private IdentityValue(int high, int low) {
        this.high = high;
        this.low = low;
    }

    public static IdentityValue fromLong(long value) {
        return new IdentityValue((int) (value >>> 32), (int) value);
    }

    public int getHigh() {
        return high;
    }

    /** The low half, unsigned. */
    public long getLow() {
        // Masking widens the low int without sign, so a low half of -1 reads as 4294967295.
        return low & 0xFFFFFFFFL;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IdentityValue && ((IdentityValue) obj).high == high && ((IdentityValue) obj).low == low;
    }

    @Override
    public int hashCode() {
        return high ^ low;
    }
}
