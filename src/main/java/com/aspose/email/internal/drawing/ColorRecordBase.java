package com.aspose.email.internal.drawing;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * Base of the 16-bit point records (polygon, polyline, Bezier-to): bounds, then a count of points stored as two 16-bit values.
 */
public abstract class ColorRecordBase extends Record {
    Rectangle bounds;
    Point[] color;

    @Override
    public void read(byte[] data, int pos, int length) throws RenderException, IOException {
        bounds = BinaryCodec.readRectInt(data, pos);
        pos += 16;
        int count = BinaryCodec.readInt(data, pos);
        pos += 4;
        if (count < 0 || 4L * count > length - 20) {
            throw new IOException("Error reading points");
        }
        color = new Point[count];
        for (int i = 0; i < count; i++, pos += 4) {
            color[i] = BinaryCodec.readPointShort(data, pos);
        }
    }
}
