/*
 * Static helper that returns the next signed 32-bit integer from the given reader.
 */
package com.aspose.email.internal.readers;

import com.aspose.email.internal.io.BinaryReader;

/**
 * Reads a 32-bit identifier value.
 */
public final class ReadValue {
    private ReadValue() {
    }

    public static int read(BinaryReader reader) {
        return reader.readInt32();
    }
}
