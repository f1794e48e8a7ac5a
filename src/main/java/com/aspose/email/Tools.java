package com.aspose.email;

import java.util.zip.CRC32;

/** Checksums of MAPI storage (the CRC-32 that names of named properties are hashed with). */
final class Tools {
    private Tools() {
    }

    /** The CRC-32 of the data. */
    static long calculateChecksum(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        // An unsigned 32-bit value held in a long, from 0 to 4294967295.
        return crc.getValue();
    }
}
