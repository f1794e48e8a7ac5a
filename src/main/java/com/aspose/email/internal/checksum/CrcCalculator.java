package com.aspose.email.internal.checksum;

import com.aspose.email.system.io.MemoryStream;

import java.util.zip.CRC32;

/**
 * The CRC-32 of PNG chunks, over the whole content of a stream.
 */
public class CrcCalculator {
    public int calculate(MemoryStream data) {
        CRC32 crc = new CRC32();
        byte[] bytes = data.toArray();
        crc.update(bytes, 0, bytes.length);
        // The unsigned 32-bit value is kept as an int, so values above 0x7FFFFFFF come out
        // negative.
        return (int) crc.getValue();
    }
}
