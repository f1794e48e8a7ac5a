package com.aspose.email.internal.readers;

import com.aspose.email.internal.imaging.CellData;
import com.aspose.email.internal.io.BinaryReader;

/**
 * Reads uncompressed EMF+ points: x and y as 32-bit floats (8 bytes each).
 */
public final class ReadArrayB {
    private ReadArrayB() {
    }

    public static CellData[] read(int count, BinaryReader reader) {
        CellData[] result = new CellData[count];
        // x is read before y, so count points consume 8 * count bytes.
        for (int i = 0; i < count; i++) {
            float x = reader.readFloat();
            float y = reader.readFloat();
            result[i] = new CellData(x, y);
        }
        return result;
    }
}
