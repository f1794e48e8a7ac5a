/*
 * Reads a point, a color and an int mode from a record body into fields; it defines no rendering
 * of its own.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Color;
import java.awt.Point;
import java.io.IOException;

public final class PaletteEntryRecord extends Record
{

    Point position;
    Color color;
    int mode;

    public PaletteEntryRecord()
    {
    }

    @Override
    public void read(byte buffer[], int offset, int length)
        throws RenderException, IOException
    {
        position = BinaryCodec.readPointInt(buffer, offset);
        offset += 8;
        // The color takes four bytes, read right after the two ints of the point, and mode follows
        // it.
        color = BinaryCodec.readColor(buffer, offset);
        offset += 4;
        mode = BinaryCodec.readInt(buffer, offset);
    }

    @Override
    public int getType()
    {
        return 53;
    }
}
