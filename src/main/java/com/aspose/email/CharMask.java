/*
 * Collects, over up to 1000 characters, the complement of each character's table mask, so that
 * inverting the total gives the bits present in every character's mask. collectIndices hands that
 * result to CodePageSet.pickCodePage, and copying, equality and hashing all use the one bits
 * field.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class CharMask extends Struct {
    private long bits;

    public CharMask() {
    }

    public void addString(String value) {
        if (value == null) {
            return;
        }

        // Null is ignored and only the first 1000 characters are added.
        this.addChars(value, 0, MathHelper.min(1000, value.length()));
    }

    public void addChars(String value, int start, int count) {
        // Incrementing first and pre-decrementing in the test runs the body exactly count times,
        // and zero times for count 0.
        count++;
        while (--count != 0) {
            // Each character maps through the second map table to an index into masks; ORing in
            // the complement leaves a bit clear only if every character's entry had it set.
            bits |= (~(CodePageTable.masks[CodePageTable.getSecondMapTable()[value.charAt(start)] & 0xFF] & 0xFFFFFFFFL));
            start++;
        }
    }

    public int collectIndices(int[] target, boolean filterSupported) {
        // Inverting gives the bits shared by every entry added, e.g. entries 0b1100 and 0b0110
        // leave 0b0100 in the low 32 bits.
        long mask = ~(bits & 0xFFFFFFFFL);
        if (filterSupported) {
            mask &= CodePageSet.SUPPORTED_MASK;
        }

        return CodePageSet.pickCodePage(new long[]
                {mask
                }, target);
    }

    public void copyTo(CharMask other) {
        other.bits = bits;
    }

    public CharMask copy() {
        CharMask result = new CharMask();
        copyTo(result);
        return result;
    }

    private boolean sameBits(CharMask other) {
        return other.bits == bits;
    }

    public boolean equals(Object other) {
        assert (other != null);
        if (ObjectHelper.referenceEquals(null, other)) return false;
        if (ObjectHelper.referenceEquals(this, other)) return true;
        if (!(other instanceof CharMask)) return false;
        return sameBits((CharMask) other);
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + (int) (bits ^ (bits >>> 32));
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public Object Clone() {
        return copy();
    }

    public void CloneTo(Object other) {
        copyTo((CharMask) other);
    }
}
