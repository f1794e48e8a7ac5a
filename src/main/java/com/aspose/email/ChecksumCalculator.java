package com.aspose.email;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/** CRC-32 checksums of texts and bytes, continuing from a start value. */
final class ChecksumCalculator {
    private final long start;

    private ChecksumCalculator(long start) {
        this.start = start;
    }

    /** @param start checksum to continue from (0 for a new checksum) */
    static ChecksumCalculator create(long start, long reserved) {
        return new ChecksumCalculator(start);
    }

    /** The CRC-32 of the UTF-16LE bytes of the text. */
    long compute(String text) {
        return compute(text.getBytes(StandardCharsets.UTF_16LE));
    }

    long compute(byte[] data) {
        CRC32 crc = new CRC32();
        if (start != 0) {
            // continue from the start value as the running CRC-32 register
            long c = ~start & 0xFFFFFFFFL;
            for (byte b : data) {
                c ^= (b & 0xFF);
                for (int k = 0; k < 8; k++) {
                    // Reflected polynomial 0xEDB88320, the one java.util.zip.CRC32 uses.
                    c = (c & 1) != 0 ? (c >>> 1) ^ 0xEDB88320L : c >>> 1;
                }
            }
            return ~c & 0xFFFFFFFFL;
        }
        crc.update(data, 0, data.length);
        return crc.getValue();
    }
}
