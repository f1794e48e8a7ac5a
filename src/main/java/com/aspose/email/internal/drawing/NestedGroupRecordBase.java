/*
 * Reads the same box, count and float scales as GroupRecordBase, but only a single nested record
 * with no count before it, and renders that record through drawNestedRecord. Subclasses only
 * supply the isFilled flag given to parse.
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

public abstract class NestedGroupRecordBase extends Record
{

    protected Rectangle bounds;
    protected int count;
    protected float scaleX;
    protected float scaleY;
    /**
     * Holds one record, unlike the array in GroupRecordBase, and stays null until read runs.
     */
    protected NestedRecord records;

    public NestedGroupRecordBase()
    {
    }

    @Override
    public void read(byte buffer[], int offset, int length)
        throws RenderException, IOException
    {
        bounds = BinaryCodec.readRectInt(buffer, offset);
        offset += 16;
        count = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        // The scale factors are two little-endian floats straight after the count.
        ByteBuffer bytebuffer = ByteBuffer.wrap(buffer, offset, 8).order(ByteOrder.LITTLE_ENDIAN);
        scaleX = bytebuffer.getFloat();
        scaleY = bytebuffer.getFloat();
        offset += 8;
        records = new NestedRecord();
        offset += records.parse(buffer, offset, -8, isFilled());
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        // The renderer receives count and scales exactly as read.
        emfrenderer.drawNestedRecord(metafilebase, records, count, scaleX, scaleY);
    }

    protected abstract boolean isFilled();
}
