package com.aspose.email.internal.geometry;

import com.aspose.email.internal.exceptions.MetafileException;

import java.awt.Rectangle;
import java.awt.geom.Area;

/**
 * A WMF region object: a header with the bounding rectangle, then scans, each a band from top to
 * bottom holding pairs of left and right x values. The region is the union of the scan rectangles.
 */
public class BlockReader extends Area {
    private Rectangle boundingBox = new Rectangle();

    private static int int16(byte[] b, int o) {
        return (short) ((b[o] & 0xFF) | (b[o + 1] & 0xFF) << 8);
    }

    /** Reads the region at offset; returns the number of bytes read. */
    public int read(byte[] data, int offset) {
        int start = offset;
        // 22 bytes is the fixed header: 8 skipped, 6 for size and counts, 8 for the bounding box.
        if (data.length - offset < 22)
            throw new MetafileException("Region data is too short.");
        // nextInChain, objectType and objectCount come first and are not needed
        offset += 8;
        // Size and scan count are unsigned, so they range from 0 to 65535.
        int regionSize = int16(data, offset) & 0xFFFF;
        int scanCount = int16(data, offset + 2) & 0xFFFF;
        offset += 6; // size, scan count, max scan
        int left = int16(data, offset);
        int top = int16(data, offset + 2);
        int right = int16(data, offset + 4);
        int bottom = int16(data, offset + 6);
        offset += 8;
        boundingBox = new Rectangle(left, top, right - left, bottom - top);
        // Clears any area from an earlier read, so a reused reader holds only this region.
        reset();
        for (int s = 0; s < scanCount; s++) {
            if (data.length - offset < 6)
                throw new MetafileException("Region data is truncated.");
            int count = int16(data, offset) & 0xFFFF;
            int scanTop = int16(data, offset + 2);
            int scanBottom = int16(data, offset + 4);
            offset += 6;
            // Needs the count of x values plus the 2-byte count that closes the scan.
            if (data.length - offset < count * 2 + 2)
                throw new MetafileException("Region data is truncated.");
            // x values are taken in pairs; an odd last value is ignored.
            for (int i = 0; i + 1 < count; i += 2) {
                int x1 = int16(data, offset + i * 2);
                int x2 = int16(data, offset + i * 2 + 2);
                add(new Area(new Rectangle(x1, scanTop, x2 - x1, scanBottom - scanTop)));
            }
            offset += count * 2 + 2; // the scan ends with a repeat of its count
        }
        // a region without scans covers its bounding rectangle
        if (scanCount == 0 && !boundingBox.isEmpty())
            add(new Area(boundingBox));
        // The larger of the bytes consumed and the declared size, so the caller skips at least the
        // declared size.
        return Math.max(offset - start, regionSize);
    }

    public Rectangle getBoundingBox() {
        // A copy, so callers cannot change the stored box.
        return new Rectangle(boundingBox);
    }
}
