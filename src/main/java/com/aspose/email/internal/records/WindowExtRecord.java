package com.aspose.email.internal.records;

import java.awt.Dimension;

/**
 * The window extent a metafile sets (function 0x020C): width and height in logical units.
 */
public class WindowExtRecord {
    private final Dimension size;

    public WindowExtRecord(Dimension size) {
        // The size is copied here and again in getSize, so it cannot be changed from outside. A
        // null size throws.
        this.size = new Dimension(size);
    }

    public Dimension getSize() {
        return new Dimension(size);
    }
}
