/*
 * Base for records whose only decoded payload is a 16-byte integer rectangle read at pos. The
 * rectangle is stored in the protected bounds field, which subclasses inherit together with this
 * read.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.ax.Record;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class BoundedRecord extends Record {
    protected Rectangle bounds;

    @Override
    public void read(byte[] data, int pos, int rectcount) throws RenderException, IOException {
        bounds = BinaryCodec.readRectInt(data, pos);
        pos += 16;
    }
}
