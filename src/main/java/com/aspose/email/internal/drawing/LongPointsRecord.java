/*
 * Base for point-list records that store each point as two 32-bit values (8 bytes); read fills
 * bounds and points for subclasses to hand to the renderer.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.ax.Record;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class LongPointsRecord extends Record {
    Rectangle bounds;
    Point[] points;

    @Override
    public void read(byte[] data, int pos, int rectcount) throws RenderException, IOException {
        bounds = BinaryCodec.readRectInt(data, pos);
        pos += 16;
        int cnt = BinaryCodec.readInt(data, pos);
        pos += 4;
        // The count is rejected when negative or when 8*cnt, computed as long to avoid overflow,
        // exceeds what follows the 20-byte header; e.g. cnt 3 needs rectcount of at least 44.
        if (cnt < 0 || 8L*cnt > rectcount - 20) {
            throw new IOException("Error reading points");
        }
        points = new Point[cnt];
        for (int i = 0; i < cnt; i++, pos += 8) {
            points[i] = BinaryCodec.readPointInt(data, pos);
        }
    }
}
