/*
 * Reads a box, then several polygons of 16-bit points: a table of per-polygon counts followed by
 * all the points, four bytes each, which readPointShort turns into Point objects.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class PolyPolyPointRecord extends Record
{

    Rectangle bounds;
    int pointCount;
    Point polygons[][];

    public PolyPolyPointRecord()
    {
    }

    @Override
    public void read(byte buffer[], int offset, int length)
        throws RenderException, IOException
    {
        int end = offset + length;
        bounds = BinaryCodec.readRectInt(buffer, offset);
        offset += 16;
        int polygonCount = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        pointCount = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        // A negative polygon count, or a count table too large for the bytes left, is rejected.
        if(polygonCount < 0 || polygonCount > (end - offset) / 4)
            throw new IOException("Can't read PolyPoly");
        // Points take 4 bytes each here: 48 bytes left with two polygons leaves 40 bytes after the
        // table, room for 10 points.
        int pointLimit = (end - offset - polygonCount * 4) / 4;
        polygons = new Point[polygonCount][];
        int total = 0;
        for(int polygonIndex = 0; polygonIndex < polygonCount; polygonIndex++)
        {
            int count = BinaryCodec.readInt(buffer, offset);
            offset += 4;
            if(count < 0 || count > pointLimit - total)
                throw new IOException("Can't read PolyPoly");
            polygons[polygonIndex] = new Point[count];
            total += count;
        }

        // The per-polygon counts must add up to the declared point count, so counts 6 and 4 match
        // a total of 10, while any other sum fails.
        if(total != pointCount)
            throw new IOException("Can't read PolyPoly");
        for(int polygonIndex = 0; polygonIndex < polygons.length; polygonIndex++)
        {
            for(int pointIndex = 0; pointIndex < polygons[polygonIndex].length; pointIndex++)
            {
                polygons[polygonIndex][pointIndex] = BinaryCodec.readPointShort(buffer, offset);
                offset += 4;
            }

        }

    }
}
