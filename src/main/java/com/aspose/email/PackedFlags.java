/*
 * Wraps a 64-bit raw value, exposes its low five bits as flags, and converts to and from a
 * PackedId carrying the same value.
 */
package com.aspose.email;

class PackedFlags {
    public PackedFlags(long rawValue) {
        rawValueField = rawValue;
    }

    public short getFlags() {
        // Masking with 0x1F keeps bits 0 to 4, so a raw value of 42 (binary 101010) gives flags 10
        // (01010).
        return (short) (rawValueField & 0x1F);
    }

    public PackedId toPackedId() {
        return new PackedId(rawValueField);
    }

    public void setFromPackedId(PackedId value) {
        rawValueField = value.getValue();
    }

    private long rawValueField;

    public long getRawValue() {
        return rawValueField;
    }
}
