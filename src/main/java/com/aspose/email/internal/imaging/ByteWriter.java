package com.aspose.email.internal.imaging;

/**
 * Writes integers into byte arrays in network (big-endian) order, as PNG chunks store them.
 */
public final class ByteWriter {
    private ByteWriter() {
    }

    /** Writes the low 32 bits of value at offset. */
    public static void writeUInt32(long value, byte[] data, int offset) {
        // 0x12345678 writes 12 34 56 78. Bits above 32 are dropped, and 4 bytes are needed from
        // offset on.
        data[offset] = (byte) (value >>> 24);
        data[offset + 1] = (byte) (value >>> 16);
        data[offset + 2] = (byte) (value >>> 8);
        data[offset + 3] = (byte) value;
    }

    /** Writes the low 16 bits of value at offset. */
    public static void writeInt(int value, byte[] data, int offset) {
        // 0x1234 writes 12 34.
        data[offset] = (byte) (value >>> 8);
        data[offset + 1] = (byte) value;
    }
}
