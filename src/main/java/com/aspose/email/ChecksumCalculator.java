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
            // continue from the start value by folding it in first
            byte[] seed = new byte[4];
            for (int i = 0; i < 4; i++) {
                seed[i] = (byte) (start >>> (8 * i));
            }
            crc.update(seed, 0, 4);
        }
        crc.update(data, 0, data.length);
        return crc.getValue();
    }
}
