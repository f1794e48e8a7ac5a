package com.aspose.email.internal.regions;

/**
 * An area of a gradient fill that one color rule covers.
 */
public interface Region {
    /** True when the point lies inside the area or on its edge. */
    boolean contains(double x, double y);

    /** True when the point lies inside the area or within half a pixel of it. */
    boolean nearlyContains(double x, double y);
}
