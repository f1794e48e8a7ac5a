package com.aspose.email.internal.conversion;

/**
 * Serialized form of heap / block identifiers stored in table nodes (32-bit, little-endian).
 */
public final class BlockIds {
    private BlockIds() {
    }

    public static byte[] toBytes(long id) {
        // Only the low 32 bits are kept. For example, 0x01020304 gives bytes 04 03 02 01.
        return new byte[]{(byte) id, (byte) (id >> 8), (byte) (id >> 16), (byte) (id >> 24)};
    }
}
