/*
 * Reads a box and a corner size and renders them as a rounded rectangle, filled and then outlined
 * while the renderer is stroking.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

public final class RoundRectRecord extends Record
{

    Rectangle bounds;
    Dimension corner;

    public RoundRectRecord()
    {
    }

    @Override
    public void read(byte buffer[], int offset, int length)
        throws RenderException, IOException
    {
        bounds = BinaryCodec.readRectInt(buffer, offset);
        offset += 16;
        corner = BinaryCodec.readSize(buffer, offset);
        offset += 8;
    }

    @Override
    public int getType()
    {
        return 44;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        // RoundRectangle2D takes the full corner arc width and height, so a 100 by 50 box with
        // corner 20 by 10 has quarter-ellipse corners of radii 10 and 5.
        RoundRectangle2D.Float roundRect = new RoundRectangle2D.Float(bounds.x, bounds.y, bounds.width, bounds.height, corner.width, corner.height);
        emfrenderer.fillShape(roundRect);
        if(emfrenderer.isStroking())
            emfrenderer.drawShape(roundRect);
    }
}
