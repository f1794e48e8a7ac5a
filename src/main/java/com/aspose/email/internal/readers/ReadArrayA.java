package com.aspose.email.internal.readers;

import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.io.BinaryReader;

/**
 * Reads relative EMF+ points: each coordinate is one byte holding a 7-bit signed value when its
 * high bit is clear, or two bytes (big-endian) holding a 15-bit signed value when it is set. The
 * values are offsets from the previous point; the caller adds them up.
 */
public final class ReadArrayA {
    private ReadArrayA() {
    }

    public static Point[] read(int count, BinaryReader reader) {
        // Each point takes 2 to 4 bytes, so the bytes consumed depend on the data, not only on
        // count.
        Point[] result = new Point[count];
        for (int i = 0; i < count; i++) {
            int x = readCoordinate(reader);
            int y = readCoordinate(reader);
            result[i] = new Point(x, y);
        }
        return result;
    }

    /** One coordinate: for example 0x7F gives -1, and 0x80 0x05 gives 5. */
    static int readCoordinate(BinaryReader reader) {
        int first = reader.readByte() & 0xFF;
        if ((first & 0x80) == 0)
            return (first << 25) >> 25;
        int second = reader.readByte() & 0xFF;
        int value = ((first & 0x7F) << 8) | second;
        // The same for 15 bits: 0xC0 0x00 gives -16384.
        return (value << 17) >> 17;
    }
}
