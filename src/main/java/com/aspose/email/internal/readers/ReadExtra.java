package com.aspose.email.internal.readers;

import com.aspose.email.internal.imaging.ShapeData;
import com.aspose.email.internal.io.BinaryReader;

/**
 * Reads the optional transform that follows a style block; it has the layout of ReadBlock.
 */
public final class ReadExtra {
    private ReadExtra() {
    }

    public static ShapeData read(BinaryReader reader) {
        // Delegates, so any layout change in ReadBlock applies here too.
        return ReadBlock.read(reader);
    }
}
