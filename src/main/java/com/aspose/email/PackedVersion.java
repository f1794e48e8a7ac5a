/*
 * Packs a version into one 32-bit value: the low byte in bits 0-7, the mid byte in bits 8-15, the
 * high byte in bits 16-23 and a kind in bits 24 and up, of which getKind reads 3 bits. The getters
 * shift and mask each part back out, and toString formats them. Equality and hashing look only at
 * packed. The static block registers a factory with Bits so that Bits can create new instances.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringFormatUtil;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.runtime.ObjectFactory;
import com.aspose.email.system.Struct;

class PackedVersion extends Struct {
    static {
        Bits.register(PackedVersion.class, new ObjectFactory() {
            public PackedVersion create() {
                return new PackedVersion();
            }

            @Override
            public Object newInstance() {
                return create();
            }
        });
    }

    private long packed;

    public PackedVersion() {
    }

    /**
     * Takes a value that is already packed and stores it as it is.
     */
    PackedVersion(long increment) {
        this.packed = increment;
    }

    /**
     * Each part is shifted and masked to 32 bits but not to its own width. high 1, med 2, low 3
     * give 0x010203, which is 66051. A med of 300 instead would spill into the high byte, because
     * 300 << 8 is 76800 and that sets bit 16.
     */
    PackedVersion(long high, long med, long low) {
        this.packed = ((high << 16) & 0xFFFFFFFFL) | ((med << 8) & 0xFFFFFFFFL) | (low & 0xFFFFFFFFL);
    }

    /**
     * Places kind at bit 24 and above. getKind reads back only three bits, so a kind of 9 reads as
     * 1.
     */
    PackedVersion(long high, long med, long low, long kind) {
        this.packed = ((high << 16) & 0xFFFFFFFFL) | ((med << 8) & 0xFFFFFFFFL) | (low & 0xFFFFFFFFL) | ((kind << 24) & 0xFFFFFFFFL);
    }

    final long getPacked() {
        return packed;
    }

    /**
     * True only when the 3-bit kind equals 7, the largest value it can hold.
     */
    final boolean isSevenKind() {
        return ((getKind()) & 0xFFFFFFFFL) == 7;
    }

    final long getKind() {
        return (((packed) & 0xFFFFFFFFL) >> 24) & 0x7;
    }

    final long getHighByte() {
        return (((packed) & 0xFFFFFFFFL) >> 16) & 0xFF;
    }

    final long getMidByte() {
        return (((packed) & 0xFFFFFFFFL) >> 8) & 0xFF;
    }

    final long getLowByte() {
        return ((packed) & 0xFFFFFFFFL) & 0xFF;
    }

    /**
     * For any kind other than 7, the three bytes follow a fixed prefix, separated by commas and
     * closed with a parenthesis, so 1, 2, 3 appear as "1, 2, 3)". The kind is appended only when
     * it is nonzero. Kind 7 returns a fixed text instead.
     */
    @Override
    public String toString() {
        if (!isSevenKind()) {
            return StringHelper.concat(new String[]{

                    StringDecoder.decode(new byte[]{}),
                    StringFormatUtil.format(getHighByte()),
                    ", ",
                    StringFormatUtil.format(getMidByte()),
                    ", ",
                    StringFormatUtil.format(getLowByte()),
                    ")",
                    ((getKind()) & 0xFFFFFFFFL) != 0 ? StringHelper.concat(new String[]{
                            "",
                            StringFormatUtil.format(getKind())
                    }) : "",
            });
        } else {
            return StringDecoder.decode(new byte[]{});
        }
    }

    public void copyTo(PackedVersion target) {
        target.packed = this.packed;
    }

    public PackedVersion copy() {
        PackedVersion result = new PackedVersion();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameAs(PackedVersion obj) {
        return (obj.packed == this.packed);
    }

    /**
     * Folds the long into an int the same way Long.hashCode does, then applies the 31 multiplier.
     * This agrees with sameAs, which compares packed alone.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (packed ^ (packed >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof PackedVersion))
            return false;
        return sameAs((PackedVersion) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object d) {
        // Casts d without checking, so any argument that is not a PackedVersion throws
        // ClassCastException.
        this.copyTo(((PackedVersion) d));
    }
}
