/*
 * Reads a bounding box, a count, two float scale factors and a counted list of nested records,
 * then hands them all to drawNestedRecords when rendered. Subclasses only choose the isFilled flag
 * passed to each nested parse.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.nested.NestedRecord;

import java.awt.Rectangle;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class GroupRecordBase extends Record
{

    Rectangle bounds;
    /**
     * Passed through to drawNestedRecords along with the scales; read does not use it to size the
     * record list.
     */
    int count;
    float scaleX;
    float scaleY;
    NestedRecord records[];

    public GroupRecordBase()
    {
    }

    @Override
    public void read(byte buffer[], int offset, int length)
        throws RenderException, IOException
    {
        int end = offset + length;
        bounds = BinaryCodec.readRectInt(buffer, offset);
        offset += 16;
        count = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        ByteBuffer bytebuffer = ByteBuffer.wrap(buffer, offset, 8).order(ByteOrder.LITTLE_ENDIAN);
        scaleX = bytebuffer.getFloat();
        scaleY = bytebuffer.getFloat();
        offset += 8;
        int recordCount = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        // A negative record count, or one larger than the bytes left, stops parsing before the
        // array is allocated.
        if(recordCount < 0 || recordCount > end - offset)
            throw new IOException("Can't read group records");
        records = new NestedRecord[recordCount];
        for(int index = 0; index < recordCount; index++)
        {
            records[index] = new NestedRecord();
            // parse returns the bytes it consumed, so each nested record starts where the previous
            // one ended.
            offset += records[index].parse(buffer, offset, -8, isFilled());
        }

    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.drawNestedRecords(metafilebase, records, count, scaleX, scaleY);
    }

    protected abstract boolean isFilled();
}
