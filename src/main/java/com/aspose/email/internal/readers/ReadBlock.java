package com.aspose.email.internal.readers;

import com.aspose.email.internal.imaging.ShapeData;
import com.aspose.email.internal.io.BinaryReader;

/**
 * Reads a transform block: six 32-bit floats m11, m12, m21, m22, dx, dy (24 bytes).
 */
public final class ReadBlock {
    private ReadBlock() {
    }

    public static ShapeData read(BinaryReader reader) {
        // The read order fixes which float lands in which element and must match the constructor's
        // argument order below.
        float m11 = reader.readFloat();
        float m12 = reader.readFloat();
        float m21 = reader.readFloat();
        float m22 = reader.readFloat();
        float dx = reader.readFloat();
        float dy = reader.readFloat();
        return new ShapeData(m11, m12, m21, m22, dx, dy);
    }
}
