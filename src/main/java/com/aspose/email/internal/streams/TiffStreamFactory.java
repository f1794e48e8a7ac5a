package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;

/**
 * Creates TIFF value streams for a byte order (0x4949 little-endian, 0x4D4D big-endian).
 */
public final class TiffStreamFactory {
    private TiffStreamFactory() {
    }

    /**
     * Any byte order other than 0x4D4D gives a little-endian stream.
     */
    public static TiffStream create(Stream stream, int byteOrder) {
        return new TiffStream(stream, byteOrder);
    }
}
