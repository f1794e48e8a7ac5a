package com.aspose.email.internal.region;

import java.awt.geom.Area;

/**
 * EMF region data (RGNDATA) as a shape: the union of the rectangles it lists.
 */
public class BlockReader extends Area {

    /** Reads the region at offset; returns the number of bytes read. */
    public int read(byte[] data, int offset) {
        com.aspose.email.internal.blocks.BlockReader reader = new com.aspose.email.internal.blocks.BlockReader();
        int length = reader.read(data, offset);
        // The area is emptied first, so each read replaces the previous region instead of adding
        // to it.
        reset();
        add(reader.toArea());
        return length;
    }
}
