package com.aspose.email.internal.rowdecoders;

import com.aspose.email.internal.sink.DataSink;

/**
 * Collects ARGB rows of a given width until a strip is full (or the image ends) and hands the
 * strip's pixels to a coder, whose bytes go to the sink followed by consume(rows).
 */
final class StripRowCollector {
    interface StripCoder {
        byte[] code(int[] pixels, int width, int rows);
    }

    private final int width;
    private final int height;
    private final int stripRows;
    private final int[] strip;
    /**
     * A partly filled strip carries over between add() calls, so one strip can span several
     * buffers.
     */
    private int rowsInStrip;
    private int rowsDone;

    StripRowCollector(int width, int height, int stripRows) {
        this.width = width;
        this.height = height;
        // Clamped to 1..height so that zero, or a value above the image height, still gives a
        // usable buffer. With height 0 it is 1.
        this.stripRows = Math.max(1, Math.min(stripRows, height));
        this.strip = new int[width * this.stripRows];
    }

    void add(int[] pixels, DataSink sink, StripCoder coder) {
        // A zero width would divide by zero below, so nothing is collected.
        if (width <= 0) {
            return;
        }
        // Only whole rows are taken, and rows beyond height are ignored.
        for (int row = 0; row < pixels.length / width && rowsDone < height; row++) {
            System.arraycopy(pixels, row * width, strip, rowsInStrip * width, width);
            rowsInStrip++;
            rowsDone++;
            if (rowsInStrip == stripRows || rowsDone == height) {
                // Copied so that a short last strip hands the coder only its own rows.
                int[] rows = java.util.Arrays.copyOf(strip, rowsInStrip * width);
                byte[] coded = coder.code(rows, width, rowsInStrip);
                sink.writeBytes(coded, coded.length);
                sink.consume(rowsInStrip);
                rowsInStrip = 0;
            }
        }
    }
}
