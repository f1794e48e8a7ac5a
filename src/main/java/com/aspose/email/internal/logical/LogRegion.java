package com.aspose.email.internal.logical;

import java.awt.Rectangle;
import java.awt.geom.Area;

/**
 * A logical region written to a metafile: the union of its rectangles. Played back, it is
 * selected as a clip shape.
 */
public class LogRegion extends Area {
    private final Rectangle[] rectangles;

    public LogRegion(Rectangle[] rectangles) {
        // Copied so that later changes to the caller's array do not alter getRectangles. The
        // Rectangle objects themselves are shared.
        this.rectangles = rectangles.clone();
        // Overlapping rectangles merge in the area, while the array keeps each one as given.
        for (Rectangle r : rectangles)
            add(new Area(r));
    }

    /** The rectangles the region was built from, in order. */
    public Rectangle[] getRectangles() {
        return rectangles.clone();
    }
}
