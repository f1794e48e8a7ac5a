/*
 * Reads a bounding box and two points shared by the arc-style records and turns them into an
 * Arc2D. Each point becomes an angle around the box center, and subclasses pick the sweep
 * direction and closure type when calling buildArc.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.IOException;

public abstract class ArcBaseRecord extends Record
{

    Rectangle bounds;
    Point startPoint;
    Point endPoint;

    public ArcBaseRecord()
    {
    }

    @Override
    public void read(byte buffer[], int offset, int length)
        throws RenderException, IOException
    {
        bounds = BinaryCodec.readRectInt(buffer, offset);
        offset += 16;
        startPoint = BinaryCodec.readPointInt(buffer, offset);
        offset += 8;
        endPoint = BinaryCodec.readPointInt(buffer, offset);
        offset += 8;
    }

    protected final Arc2D.Float buildArc(int direction, int arcType)
    {
        float startAngle = angleOf(startPoint);
        float endAngle = angleOf(endPoint);
        // direction 2 sweeps clockwise, otherwise counterclockwise
        if(direction == 2)
        {
            if(endAngle > startAngle)
                endAngle -= 360F;
        } else
        if(endAngle < startAngle)
            endAngle += 360F;
        // With start 90 and end 0, direction 2 gives extent -90 and any other direction gives 270;
        // equal angles become a full 360-degree ellipse.
        float extent = endAngle - startAngle;
        if(Math.abs(extent) < 0.0001D)
            extent = 360F;
        return new Arc2D.Float(bounds, startAngle, extent, arcType);
    }

    private float angleOf(Point point)
    {
        double centerX = bounds.getCenterX();
        double centerY = bounds.getCenterY();
        double dx = (double)point.x - centerX;
        double dy = (double)point.y - centerY;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // The y difference is negated because screen y grows downward: with center (50,50), point
        // (50,0) gives 90 and point (100,50) gives 0.
        float angle = (float)((-Math.atan2(dy / distance, dx / distance) * 180D) / 3.1415926535897931D);
        if(angle < 0.0F)
            angle += 360F;
        return angle;
    }
}
