/*
 * Reads a box, then several polygons of 32-bit points: a table of per-polygon counts followed by
 * all the points back to back. Subclasses render the resulting polygons array.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class PolyPolyLongPointRecord extends Record
{

    Rectangle bounds;
    int pointCount;
    Point polygons[][];

    public PolyPolyLongPointRecord()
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
        // Each count takes four bytes, so the count table must fit in the bytes left; a negative
        // polygon count is rejected too.
        if(polygonCount < 0 || polygonCount > (end - offset) / 4)
            throw new IOException("Can't read PolyPoly");
        // Points take 8 bytes each: 48 bytes left with two polygons leaves 40 bytes after the
        // table, room for 5 points.
        int pointLimit = (end - offset - polygonCount * 4) / 8;
        polygons = new Point[polygonCount][];
        int total = 0;
        for(int polygonIndex = 0; polygonIndex < polygonCount; polygonIndex++)
        {
            int count = BinaryCodec.readInt(buffer, offset);
            offset += 4;
            // Checking against pointLimit - total keeps the running total within what the buffer
            // holds, so counts 3 and 2 fit a limit of 5 but 3 and 3 fail.
            if(count < 0 || count > pointLimit - total)
                throw new IOException("Can't read PolyPoly");
            polygons[polygonIndex] = new Point[count];
            total += count;
        }

        if(total != pointCount)
            throw new IOException("Can't read PolyPoly");
        for(int polygonIndex = 0; polygonIndex < polygons.length; polygonIndex++)
        {
            for(int pointIndex = 0; pointIndex < polygons[polygonIndex].length; pointIndex++)
            {
                polygons[polygonIndex][pointIndex] = BinaryCodec.readPointInt(buffer, offset);
                offset += 8;
            }

        }

    }
}
