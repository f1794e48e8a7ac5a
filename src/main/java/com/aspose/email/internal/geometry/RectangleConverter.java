/*
 * Converts integer and float imaging rectangles into Rect values built from their left, top, right
 * and bottom edges. toRectangleFArray checks the element type of a boxed array and passes it to
 * the matching convertRectangles overload, and it throws an ArgumentException for any other type.
 */
package com.aspose.email.internal.geometry;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

public class RectangleConverter {
    public static Rect toRectangleF(FloatRectangle intRectangle) {
        // X and Y are used as the left and top edges, and getRight and getBottom supply the
        // opposite edges.
        return Rect.fromLTRB(intRectangle.getX(), intRectangle.getY(), intRectangle.getRight(), intRectangle.getBottom());
    }
    public static Rect[] toRectangleFArray(Array arrayRect) {
        IntRectangle[] intRectArr = (IntRectangle[])Bits.tryCast(Array.unboxing(arrayRect), IntRectangle[].class);
        if ( intRectArr != null )
            return convertRectangles(intRectArr);
        FloatRectangle[] floatRectArr = (FloatRectangle[])Bits.tryCast(Array.unboxing(arrayRect), FloatRectangle[].class);
        if ( floatRectArr != null )
            return convertRectangles(floatRectArr);
        throw new ArgumentException(StringHelper.format("Support only {0} or {1} arrays.", new Object[]{Bits.toType(IntRectangle.class).getName(), Bits.toType(FloatRectangle.class).getName()}), "pointsArray");
    }
    public static Rect[] convertRectangles(IntRectangle[] imagingRectArr) {
        // The output has the same length as the input, so an empty input gives an empty array.
        Rect[] rect = (Rect[])Array.unboxing(Array.createInstance(Bits.toType(Rect.class), imagingRectArr.length));
        for ( int i = 0; i < imagingRectArr.length; i++ ) {
            // Each Rect built from the edges is copied into the preallocated slot at the same
            // index.
            Rect.fromLTRB(imagingRectArr[i].getX(), imagingRectArr[i].getY(), imagingRectArr[i].getRight(), imagingRectArr[i].getBottom()).copyTo(rect[i]);
        }
        return rect;
    }
    public static Rect[] convertRectangles(FloatRectangle[] imagingRectArr) {
        Rect[] rect = (Rect[])Array.unboxing(Array.createInstance(Bits.toType(Rect.class), imagingRectArr.length));
        for ( int i = 0; i < imagingRectArr.length; i++ ) {
            Rect.fromLTRB(imagingRectArr[i].getX(), imagingRectArr[i].getY(), imagingRectArr[i].getRight(), imagingRectArr[i].getBottom()).copyTo(rect[i]);
        }
        return rect;
    }
}
