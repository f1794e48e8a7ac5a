/*
 * Static reader for float rectangles; nothing is validated, so negative or non-finite widths and
 * heights pass through as read.
 */
package com.aspose.email.internal.readers;

import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.internal.io.BinaryReader;

/**
 * Reads uncompressed EMF+ rectangles: x, y, width and height as 32-bit floats (16 bytes).
 */
public final class ReadShort {
    private ReadShort() {
    }

    public static FloatRectangle read(BinaryReader reader) {
        float x = reader.readFloat();
        float y = reader.readFloat();
        float width = reader.readFloat();
        float height = reader.readFloat();
        return new FloatRectangle(x, y, width, height);
    }

    /**
     * Reads count rectangles back to back at 16 bytes each; a count of 0 gives an empty array.
     */
    public static FloatRectangle[] readArray(int count, BinaryReader reader) {
        FloatRectangle[] result = new FloatRectangle[count];
        for (int i = 0; i < count; i++) {
            result[i] = read(reader);
        }
        return result;
    }
}
