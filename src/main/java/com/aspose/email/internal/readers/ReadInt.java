package com.aspose.email.internal.readers;

import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.internal.io.BinaryReader;

/**
 * Reads compressed EMF+ rectangles (records with the compressed flag): x, y, width and height
 * as signed 16-bit integers (8 bytes).
 */
public final class ReadInt {
    private ReadInt() {
    }

    public static FloatRectangle read(BinaryReader reader) {
        // Read in the order x, y, width, height. The shorts widen to floats exactly, and negative
        // widths pass through unchanged.
        short x = reader.readInt16();
        short y = reader.readInt16();
        short width = reader.readInt16();
        short height = reader.readInt16();
        return new FloatRectangle(x, y, width, height);
    }

    public static FloatRectangle[] readArray(int count, BinaryReader reader) {
        FloatRectangle[] result = new FloatRectangle[count];
        // count rectangles consume 8 * count bytes.
        for (int i = 0; i < count; i++) {
            result[i] = read(reader);
        }
        return result;
    }
}
