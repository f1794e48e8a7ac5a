package com.aspose.email;

/**
 * Reads the string kind of a one-off entry id (MS-OXCDATA 2.2.5.1): after the 16-byte
 * provider UID come a 2-byte version and 2-byte flags whose 0x8000 bit marks Unicode strings.
 */
final class AddressKindReader {
    private static final int UNICODE_FLAG = 0x8000;

    private AddressKindReader() {
    }

    /** @return 1 for Unicode strings, 0 for 8-bit strings; index is where the provider UID starts */
    static int read(byte[] data, int index) {
        // The flags come after the 16-byte UID and the 2-byte version. For index 4 they are bytes
        // 22 and 23.
        int flagsIndex = index + 16 + 2;
        // Data that is missing or too short counts as Unicode.
        if (data == null || flagsIndex + 1 >= data.length) {
            return 1;
        }
        // The flags are little-endian: the low byte comes first.
        int flags = (data[flagsIndex] & 0xff) | ((data[flagsIndex + 1] & 0xff) << 8);
        return (flags & UNICODE_FLAG) != 0 ? 1 : 0;
    }
}
