/*
 * Reads a center, a radius and two angles, and renders them as an open circular arc outline.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;

import java.awt.Point;
import java.awt.geom.Arc2D;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CircleArcRecord extends Record
{

    Point center;
    int radius;
    float startAngle;
    float sweepAngle;

    public CircleArcRecord()
    {
    }

    @Override
    public void read(byte buffer[], int offset, int length)
        throws RenderException, IOException
    {
        center = BinaryCodec.readPointInt(buffer, offset);
        offset += 8;
        radius = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        // The angles are little-endian floats; wrap starts reading at offset and throws when fewer
        // than eight bytes remain in buffer.
        ByteBuffer bytebuffer = ByteBuffer.wrap(buffer, offset, 8).order(ByteOrder.LITTLE_ENDIAN);
        startAngle = bytebuffer.getFloat();
        sweepAngle = bytebuffer.getFloat();
    }

    @Override
    public int getType()
    {
        return 41;
    }

    @Override
    public void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        // The circle's box is the center minus the radius, with side 2r, so center (10,20) and
        // radius 5 give box (5,15,10,10); Arc2D takes the angles in degrees, with a positive sweep
        // counterclockwise.
        Arc2D.Float arc = new Arc2D.Float(center.x - radius, center.y - radius, radius * 2, radius * 2, startAngle, sweepAngle, 0);
        emfrenderer.drawShape(arc);
    }
}
