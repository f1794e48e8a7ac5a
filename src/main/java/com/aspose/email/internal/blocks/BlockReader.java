package com.aspose.email.internal.blocks;

import java.awt.Rectangle;

/**
 * Region data of a metafile record (RGNDATA): a 32-byte header (size, type, rectangle count,
 * region size, bounds) followed by the rectangles, all little-endian.
 */
public class BlockReader {
    private int headerSize;
    private int type;
    private Rectangle bounds;
    private Rectangle[] rectangles = new Rectangle[0];

    private static int int32(byte[] b, int o) {
        return (b[o] & 0xFF) | (b[o + 1] & 0xFF) << 8 | (b[o + 2] & 0xFF) << 16 | (b[o + 3] & 0xFF) << 24;
    }

    private static Rectangle rect(byte[] b, int o) {
        int left = int32(b, o);
        int top = int32(b, o + 4);
        int right = int32(b, o + 8);
        int bottom = int32(b, o + 12);
        // The record stores edges, not sizes. For example, left 10 and right 30 give a width of
        // 20.
        return new Rectangle(left, top, right - left, bottom - top);
    }

    /** Reads the region at offset; returns the number of bytes read. */
    public int read(byte[] buffer, int offset) {
        // The fixed header alone needs 32 bytes, so shorter input throws before any field is read.
        if (buffer.length - offset < 32) {
            throw new com.aspose.email.internal.exceptions.MetafileException("Region data is too short.");
        }
        headerSize = int32(buffer, offset);
        type = int32(buffer, offset + 4);
        int count = int32(buffer, offset + 8);
        // The bounds start at offset 16. The region size at offset 12 is not read.
        bounds = rect(buffer, offset + 16);
        // A header size below 32 is treated as 32. A larger one skips the extra header bytes.
        int start = offset + Math.max(32, headerSize);
        // The sum is done in long so that a large count cannot overflow. For example, count 3 from
        // start 32 needs 80 bytes.
        if (count < 0 || (long) start + 16L * count > buffer.length) {
            throw new com.aspose.email.internal.exceptions.MetafileException("Region data is truncated.");
        }
        rectangles = new Rectangle[count];
        for (int i = 0; i < count; i++) {
            rectangles[i] = rect(buffer, start + 16 * i);
        }
        // The count covers the header plus 16 bytes for each rectangle.
        return start - offset + 16 * count;
    }

    public int getType() {
        return type;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public Rectangle[] getRectangles() {
        // Each call returns a new array, but the Rectangle objects in it are shared.
        return rectangles.clone();
    }

    /** The region as one shape: the union of its rectangles. */
    public java.awt.geom.Area toArea() {
        java.awt.geom.Area area = new java.awt.geom.Area();
        for (Rectangle r : rectangles) {
            area.add(new java.awt.geom.Area(r));
        }
        return area;
    }
}
