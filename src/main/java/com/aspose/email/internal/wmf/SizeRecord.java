package com.aspose.email.internal.wmf;

import java.awt.Dimension;

/**
 * A page size given by a metafile: width and height in logical units.
 */
public class SizeRecord {
    /**
     * Never shared: both the constructor and the getter copy it.
     */
    private final Dimension size;

    public SizeRecord(Dimension size) {
        this.size = new Dimension(size);
    }

    public Dimension getSize() {
        return new Dimension(size);
    }
}
