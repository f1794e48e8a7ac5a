package com.aspose.email.internal.frame;

/**
 * The layout of the pixel data of one image frame, as its strip codecs need it.
 */
public abstract class ImageFrame {
    public abstract int getColumns();

    /** The width in pixels: the number of columns. */
    public int getWidth() {
        // Width is always the column count, so subclasses override getColumns and both follow.
        return getColumns();
    }

    public abstract int[] getBitsPerSample();

    public abstract int getSamplesPerPixel();

    public abstract int getCompression();

    public abstract long getRowsPerStrip();

    public abstract long[] getStripOffsets();

    public abstract long[] getStripByteCounts();
}
