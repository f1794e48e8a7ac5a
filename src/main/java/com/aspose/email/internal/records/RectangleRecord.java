/*
 * Base class for metafile records whose data is a rectangle. read decodes four signed
 * little-endian 16-bit values from the buffer and keeps them as a java.awt.Rectangle in the
 * protected bounds field.
 */
package com.aspose.email.internal.records;

import com.aspose.email.internal.metafile.records.Record;

import java.awt.Rectangle;

/**
 * Base of the WMF records that carry a bounding rectangle, stored as bottom, right, top and left
 * 16-bit values.
 */
public abstract class RectangleRecord extends Record {
    protected Rectangle bounds;

    protected RectangleRecord() {
    }

    protected RectangleRecord(Rectangle bounds) {
        this.bounds = bounds;
    }

    @Override
    public void read(byte[] buffer, int offset, int length) throws com.aspose.email.internal.errors2.RenderException, java.io.IOException {
        // Each value is two bytes, low byte first, cast to short so that 0x8000 and above become
        // negative. read needs eight bytes from offset and does not use length.
        int bottom = (short) ((buffer[offset] & 0xFF) | (buffer[offset + 1] & 0xFF) << 8);
        int right = (short) ((buffer[offset + 2] & 0xFF) | (buffer[offset + 3] & 0xFF) << 8);
        int top = (short) ((buffer[offset + 4] & 0xFF) | (buffer[offset + 5] & 0xFF) << 8);
        int left = (short) ((buffer[offset + 6] & 0xFF) | (buffer[offset + 7] & 0xFF) << 8);
        // min and abs put reversed corners in order: left 10 and right 4 give x 4 and width 6.
        bounds = new Rectangle(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left), Math.abs(bottom - top));
    }

}
