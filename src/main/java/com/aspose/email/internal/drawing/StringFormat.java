package com.aspose.email.internal.drawing;

/**
 * Text layout in a rectangle: horizontal alignment and vertical (line) alignment, each 0 near,
 * 1 center, 2 far.
 */
public class StringFormat {
    private int alignment;
    private int lineAlignment;

    /**
     * Both alignments default to 0, near.
     */
    public StringFormat() {
    }

    public StringFormat(int alignment, int lineAlignment) {
        this.alignment = alignment;
        this.lineAlignment = lineAlignment;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getLineAlignment() {
        return lineAlignment;
    }
}
