package com.aspose.email;

/** Binary forms of numbers as MAPI stores them (little-endian). */
final class ByteConversion {
    private ByteConversion() {
    }

    /** The low 32 bits of the value as 4 little-endian bytes (a MAPI instance key). */
    static byte[] toBytes(long value) {
        // Bits above 31 are dropped: 0x100000001 gives 01 00 00 00.
        return new byte[] {(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }
}
