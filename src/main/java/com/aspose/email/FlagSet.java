/*
 * Stores flags in the low 32 bits of a long, addressed by 16-bit codes. A code up to 47 maps to
 * bit code-17 and every larger code shares bit 31; copying, equality and hashing use the whole
 * field.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class FlagSet extends Struct {
    long bits;

    public FlagSet() {
    }

    FlagSet(long value) {
        bits = value;
    }

    final boolean isEmpty() {
        // Only the low 32 bits count.
        return (long)0 == (bits & 0xFFFFFFFFL);
    }

    final boolean isSet(int mask) {
        // E.g. code 20 tests bit 3 (0x8), code 47 tests bit 30, and code 100 tests the shared top
        // bit 0x80000000.
        return (long)0 != (bits & 0xFFFFFFFFL & ((mask & 0xFFFF) <= 47 ? 1 << ((mask & 0xFFFF) - 17) : (long)0x80000000));
    }

    final void set(int mask) {
        bits |= ((mask & 0xFFFF) <= 47 ? (1 << ((mask & 0xFFFF) - 17)) & 0xFFFFFFFFL : 0x80000000L);
    }

    final void clear(int mask) {
        // For codes above 47 the mask 0x7FFFFFFF clears bit 31 along with all higher bits of the
        // long.
        bits &= ((mask & 0xFFFF) <= 47 ? ~(1 << ((mask & 0xFFFF) - 17)) : (long)0x7FFFFFFF);
    }

    final void reset() {
        bits = 0;
    }

    public void copyTo(FlagSet other) {
        other.bits = bits;
    }

    public FlagSet copy() {
        FlagSet result = new FlagSet();
        copyTo(result);
        return result;
    }

    private boolean sameBits(FlagSet other) {
        return other.bits == bits;
    }

    public boolean equals(Object other) {
        assert (other != null);
        if (ObjectHelper.referenceEquals(null, other)) return false;
        if (ObjectHelper.referenceEquals(this, other)) return true;
        if (!(other instanceof FlagSet)) return false;
        return sameBits((FlagSet) other);
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + (int) (bits ^ (bits >>> 32));
        return result;
    }

    /**
     * All 32 low flag bits set.
     */
    static final FlagSet ALL_SET = new FlagSet(0xFFFFFFFFL);

    @Override
    public Object clone() {
        return copy();
    }

    public Object Clone() {
        return copy();
    }

    public void CloneTo(Object other) {
        copyTo((FlagSet) other);
    }
}
