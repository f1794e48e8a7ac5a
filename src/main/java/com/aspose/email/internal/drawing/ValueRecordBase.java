package com.aspose.email.internal.drawing;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * Base of the 32-bit point records (polygon, polyline, polyline-to): bounds, then a count of points stored as two 32-bit values.
 */
public abstract class ValueRecordBase extends Record {
    Rectangle bounds;
    Point[] value;

    @Override
    public void read(byte[] data, int pos, int length) throws RenderException, IOException {
        bounds = BinaryCodec.readRectInt(data, pos);
        pos += 16;
        int count = BinaryCodec.readInt(data, pos);
        pos += 4;
        if (count < 0 || 8L * count > length - 20) {
            throw new IOException("Error reading points");
        }
        value = new Point[count];
        for (int i = 0; i < count; i++, pos += 8) {
            value[i] = BinaryCodec.readPointInt(data, pos);
        }
    }
}
