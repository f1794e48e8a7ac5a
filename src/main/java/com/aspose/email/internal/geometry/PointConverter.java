/*
 * Converts imaging points, either integer Point or float PointF, into Vector2 arrays.
 * toPointFArray checks the runtime element type of a boxed Array and passes the whole array to the
 * matching convertPoints overload, and it rejects any other element type. Both overloads check the
 * slice bounds, can turn relative coordinates into absolute ones, and can append a copy of the
 * first point to close the figure.
 */
package com.aspose.email.internal.geometry;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.PointF;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class PointConverter {
    /**
     * Copies the x and y of a single float point into a new Vector2.
     */
    public static Vector2 toPointF(PointF pointf) {
        return new Vector2(pointf.getX(), pointf.getY());
    }
    public static Vector2[] toPointFArray(Array pointsArray, boolean isRelative, boolean closeFigure) {
        Point[] pointArray = (Point[])Bits.tryCast(Array.unboxing(pointsArray), Point[].class);
        if ( pointArray != null )
            return convertPoints(pointArray, 0, pointsArray.getLength(), isRelative, closeFigure);
        PointF[] pointFArray = (PointF[])Bits.tryCast(Array.unboxing(pointsArray), PointF[].class);
        if ( pointFArray != null )
            return convertPoints(pointFArray, 0, pointsArray.getLength(), isRelative, closeFigure);
        // The message names both accepted element types.
        throw new ArgumentException(StringHelper.format("Support only {0} or {1} arrays.", new Object[]{Bits.toType(Point.class).getName(), Bits.toType(PointF.class).getName()}), "pointsArray");
    }
    public static Vector2[] convertPoints(Point[] imagingPoints, int startIndex, int pointsCount, boolean isRelative, boolean closeFigure) {
        // startIndex must point at an existing element, so an empty source array always throws
        // here, even when the count is zero.
        if ( startIndex < 0 || startIndex > imagingPoints.length - 1 )
            throw new ArgumentOutOfRangeException("offset");

        // The count may run to the end of the array; with 5 points and startIndex 2, at most 3 are
        // allowed.
        if ( pointsCount < 0 || pointsCount > imagingPoints.length - startIndex )
            throw new ArgumentOutOfRangeException("count");
        // When closeFigure is set, one extra slot is reserved for the repeated first point.
        Vector2[] points = (Vector2[])Array.unboxing(Array.createInstance(Bits.toType(Vector2.class), pointsCount + (closeFigure ? 1 : 0)));
        if ( isRelative ) {
            // Each point is offset by the previous source point.
            float x = 0, y = 0;
            for ( int i = 0; i < pointsCount; i++ ) {
                // Each output adds only the previous source point, not a running sum; for example,
                // source (10,0), (5,5), (2,1) gives (10,0), (15,5), (7,6).
                points[i] = new Vector2(imagingPoints[i + startIndex].getX() + x, imagingPoints[i + startIndex].getY() + y);
                x = imagingPoints[i + startIndex].getX();
                y = imagingPoints[i + startIndex].getY();
            }
        }
        else {
            for ( int i = 0; i < pointsCount; i++ ) {
                points[i] = new Vector2(imagingPoints[i + startIndex].getX(), imagingPoints[i + startIndex].getY());
            }
        }
        if ( closeFigure ) {
            // The closing point repeats the first converted point, including its relative offset.
            points[0].copyTo(points[points.length - 1]);
        }
        return points;
    }
    /**
     * Mirrors the Point overload step for step, using float source coordinates.
     */
    public static Vector2[] convertPoints(PointF[] imagingPoints, int startIndex, int pointsCount, boolean isRelative, boolean closeFigure) {
        if ( startIndex < 0 || startIndex > imagingPoints.length - 1 )
            throw new ArgumentOutOfRangeException("offset");
        if ( pointsCount < 0 || pointsCount > imagingPoints.length - startIndex )
            throw new ArgumentOutOfRangeException("count");
        Vector2[] points = (Vector2[])Array.unboxing(Array.createInstance(Bits.toType(Vector2.class), pointsCount + (closeFigure ? 1 : 0)));
        if ( isRelative ) {
            // Each point is offset by the previous source point.
            float x = 0, y = 0;
            for ( int i = 0; i < pointsCount; i++ ) {
                points[i] = new Vector2(imagingPoints[i + startIndex].getX() + x, imagingPoints[i + startIndex].getY() + y);
                x = imagingPoints[i + startIndex].getX();
                y = imagingPoints[i + startIndex].getY();
            }
        }
        else {
            for ( int i = 0; i < pointsCount; i++ ) {
                points[i] = new Vector2(imagingPoints[i + startIndex].getX(), imagingPoints[i + startIndex].getY());
            }
        }
        if ( closeFigure ) {
            points[0].copyTo(points[points.length - 1]);
        }
        return points;
    }
}
