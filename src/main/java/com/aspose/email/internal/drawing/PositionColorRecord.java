/*
 * Reads a point and then a four-byte color from the record body into fields; it has no rendering
 * override.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Color;
import java.awt.Point;
import java.io.IOException;

public final class PositionColorRecord extends Record
{

    Point position;
    Color color;

    public PositionColorRecord()
    {
    }

    @Override
    public void read(byte buffer[], int offset, int length)
        throws RenderException, IOException
    {
        position = BinaryCodec.readPointInt(buffer, offset);
        offset += 8;
        // The color starts eight bytes in, after the point's two ints.
        color = BinaryCodec.readColor(buffer, offset);
    }

    @Override
    public int getType()
    {
        return 15;
    }
}
