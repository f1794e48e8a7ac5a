package com.aspose.email.internal.drawing;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * Base of the records that paint the current path: they carry only the bounds of the drawing.
 */
public abstract class PathRecordBase extends Record {
    Rectangle bounds;

    @Override
    public void read(byte[] data, int pos, int length) throws RenderException, IOException {
        // Only the integer rectangle at pos is read; the record length is not used.
        bounds = BinaryCodec.readRectInt(data, pos);
    }
}
