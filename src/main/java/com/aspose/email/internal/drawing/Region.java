package com.aspose.email.internal.drawing;

import java.awt.geom.Area;

/**
 * An area made of rectangles.
 */
public class Region {
    private final Area area = new Area();

    /** Adds the rectangle to the area. */
    public void union(ResetHandler rectangle) {
        area.add(new Area(ResetHandler.toRectangle(rectangle)));
    }

    public boolean contains(double x, double y) {
        return area.contains(x, y);
    }
}
