package com.aspose.email.internal.drawing;

/**
 * Text layout options: flag bits (2 vertical) and whether the text width is measured exactly.
 */
public class TextFormat {
    private final int flags;
    private final boolean measured;

    /**
     * Flags are kept as given; bits other than 2 pass through unchanged.
     */
    public TextFormat(int flags, boolean measured) {
        this.flags = flags;
        this.measured = measured;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isMeasured() {
        return measured;
    }
}
