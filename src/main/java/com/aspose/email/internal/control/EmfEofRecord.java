/*
 * Reads the end-of-file record and, when it lists palette entries, reads their colors into
 * palette; it has no rendering override. The last int of the body must be either zero, which skips
 * everything, or the full record size.
 */
package com.aspose.email.internal.control;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Color;
import java.io.IOException;

public final class EmfEofRecord extends Record
{

    Color palette[];

    public EmfEofRecord()
    {
    }

    @Override
    public void read(byte buffer[], int offset, int length)
        throws RenderException, IOException
    {
        int sizeLast = BinaryCodec.readInt(buffer, (offset + length) - 4);
        if(sizeLast == 0)
            return;
        // The trailing size counts the 8 header bytes before offset, so a 40-byte body must end
        // with 48.
        if(sizeLast - 8 != length)
            throw new IOException("Error in EMREOF record");
        int recordStart = offset - 8;
        int entryCount = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        // The value is relative to the record start, eight bytes before the body; a value of 16
        // lands right after the two ints just read.
        int paletteOffset = BinaryCodec.readInt(buffer, offset) + recordStart;
        offset += 4;
        if(entryCount > 0)
        {
            if(paletteOffset < offset || (long)paletteOffset + (long)entryCount * 4L > (long)((offset + length) - 4))
            {
                throw new IOException("Error reading palette");
            } else
            {
                palette = new Color[entryCount];
                for(int index = 0; index < entryCount; index++)
                {
                    palette[index] = BinaryCodec.readColor(buffer, paletteOffset);
                    paletteOffset += 4;
                }

                return;
            }
        } else
        {
            return;
        }
    }

    @Override
    public int getType()
    {
        return 14;
    }
}
