/*
 * Keeps an area built as a union of integer rectangles and answers every java.awt.Shape query by
 * passing it straight to one java.awt.geom.Area. A new region is empty, so it contains no point
 * and its bounds are empty until union adds a rectangle.
 */
package com.aspose.email.internal.drawing;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * An area made of rectangles.
 */
public class Region implements Shape {
    private final Area area = new Area();

    /** Adds the rectangle to the area. */
    public void union(ResetHandler rectangle) {
        // Area.add merges the rectangle into the area, so overlapping rectangles count only once,
        // and a rectangle with zero width or height adds nothing.
        area.add(new Area(ResetHandler.toRectangle(rectangle)));
    }

    public boolean contains(double x, double y) {
        return area.contains(x, y);
    }

    // The area as a java.awt.Shape, so a region can be filled and clipped to.
    public Rectangle getBounds() {
        return area.getBounds();
    }

    public Rectangle2D getBounds2D() {
        return area.getBounds2D();
    }

    public boolean contains(Point2D p) {
        return area.contains(p);
    }

    public boolean intersects(double x, double y, double w, double h) {
        return area.intersects(x, y, w, h);
    }

    public boolean intersects(Rectangle2D r) {
        return area.intersects(r);
    }

    public boolean contains(double x, double y, double w, double h) {
        return area.contains(x, y, w, h);
    }

    public boolean contains(Rectangle2D r) {
        return area.contains(r);
    }

    public PathIterator getPathIterator(AffineTransform at) {
        return area.getPathIterator(at);
    }

    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return area.getPathIterator(at, flatness);
    }
}
