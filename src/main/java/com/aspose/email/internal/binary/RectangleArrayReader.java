/*
 * Reads count rectangles from a BinaryReader, each stored as four ints in left, top, right, bottom
 * order, and returns them as an array. The list's starting capacity is capped at 1024, so a large
 * count does not preallocate ahead of the data.
 */
package com.aspose.email.internal.binary;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.ArrayList;

public class RectangleArrayReader {
    public static IntRectangle[] readRectangles(int count, BinaryReader reader) {
        if ( count < 0 )
            throw new ArgumentOutOfRangeException("count");
        ArrayList<IntRectangle> read = new ArrayList<IntRectangle>(Math.min(count, 1024));
        for ( int i = 0; i < count; i++ ) {
            IntRectangle rect = new IntRectangle();
            rect.setLeft(reader.readInt());
            rect.setTop(reader.readInt());
            rect.setRight(reader.readInt());
            rect.setBottom(reader.readInt());
            read.add(rect);
        }
        // The new array has count elements, matching the number of rectangles read, and each read
        // rectangle's values are copied into its element.
        IntRectangle[] arr = (IntRectangle[])Array.unboxing(Array.createInstance(Bits.toType(IntRectangle.class), count));
        for ( int i = 0; i < arr.length; i++ ) {
            read.get(i).copyTo(arr[i]);
        }
        return arr;
    }
}
