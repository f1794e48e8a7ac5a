package com.aspose.email.internal.collections;

/**
 * 32 bits addressed through sections (BitVector32): each section is a mask and an offset.
 */
public class BitVector {
    private int data;

    public BitVector() {
    }

    public BitVector(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }

    /** A section holding values up to maxValue, at the lowest bits. */
    public static Section createSection(short maxValue) {
        return new Section(maskFor(maxValue), (short) 0);
    }

    /** A section holding values up to maxValue, just above the previous section. */
    public static Section createSection(short maxValue, Section previous) {
        // The next section starts just past the bits of the previous mask: after a section for 5
        // (mask 7), the offset is 3.
        int offset = previous.offset + Integer.bitCount(previous.mask & 0xFFFF);
        if (offset + Integer.bitCount(maskFor(maxValue)) > 32) {
            throw new IllegalArgumentException("Sections cannot exceed 32 bits.");
        }
        return new Section(maskFor(maxValue), (short) offset);
    }

    private static short maskFor(short maxValue) {
        if (maxValue < 1) {
            throw new IllegalArgumentException("maxValue");
        }
        // maxValue 5 gives mask 7 and maxValue 8 gives mask 15; values below 1 throw.
        int highest = Integer.highestOneBit(maxValue);
        return (short) ((highest << 1) - 1);
    }

    public int get(Section section) {
        // The & 0xFFFF keeps the short mask from sign-extending.
        return (data >>> section.offset) & (section.mask & 0xFFFF);
    }

    public void set(Section section, int value) {
        int mask = (section.mask & 0xFFFF) << section.offset;
        // Bits of value beyond the section are cut off and other sections are kept: 9 stored in a
        // 3-bit section reads back as 1.
        data = (data & ~mask) | ((value << section.offset) & mask);
    }

    /** Mask and offset of a group of bits. */
    public static final class Section {
        private short mask;
        private short offset;

        /**
         * A default Section has mask 0, so get returns 0 and set changes nothing.
         */
        public Section() {
        }

        Section(short mask, short offset) {
            this.mask = mask;
            this.offset = offset;
        }

        public short getMask() {
            return mask;
        }

        public short getOffset() {
            return offset;
        }

        public Section copy() {
            return new Section(mask, offset);
        }

        public void copyTo(Section target) {
            target.mask = mask;
            target.offset = offset;
        }
    }
}
