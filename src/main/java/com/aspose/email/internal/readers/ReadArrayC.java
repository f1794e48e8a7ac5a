package com.aspose.email.internal.readers;

import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.io.BinaryReader;

/**
 * Reads compressed EMF+ points: x and y as signed 16-bit integers (4 bytes each).
 */
public final class ReadArrayC {
    private ReadArrayC() {
    }

    public static Point[] read(int count, BinaryReader reader) {
        Point[] result = new Point[count];
        // x is read before y; count points consume 4 * count bytes, each coordinate in
        // -32768..32767.
        for (int i = 0; i < count; i++) {
            short x = reader.readInt16();
            short y = reader.readInt16();
            result[i] = new Point(x, y);
        }
        return result;
    }
}
