/*
 * Decodes a path whose points are 32-bit coordinate pairs followed by one type byte per point,
 * filling the arrays that PathRecord turns into a drawn path.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import java.awt.Point;
import java.io.IOException;

public final class CompactPathRecord extends PathRecord {
    @Override
    public void read(byte[] data, int pos, int rectcount) throws RenderException, IOException {
        bounds = BinaryCodec.readRectInt(data, pos);
        pos += 16;
        int cnt = BinaryCodec.readInt(data, pos);
        pos += 4;
        // Each point costs 8 coordinate bytes plus 1 type byte, so cnt points need 9*cnt bytes
        // after the 20-byte header; e.g. cnt 10 needs rectcount of at least 110, and the long math
        // stops large counts wrapping.
        if (cnt < 0 || 9L*cnt > rectcount - 20) {
            throw new IOException("Error reading points");
        }

        pointTypes = new byte[cnt];
        points = new Point[cnt];
        for (int i = 0; i < cnt; i++, pos += 8) {
            points[i] = BinaryCodec.readPointInt(data, pos);
        }
        for (int i = 0; i < cnt; i++, pos++) {
            pointTypes[i] = data[pos];
        }
    }

    @Override
    public int getType() {
        return 56;
    }
}
