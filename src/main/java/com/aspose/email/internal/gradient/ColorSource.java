package com.aspose.email.internal.gradient;

import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.regions.Region;

/**
 * Interface to implement when we need to map whether associate color for a given point
 * @param <T> the region type the point lies in
 */
public interface ColorSource <T extends Region> {

    /**
     * Returns the color associated with the specified point.
     * @param x X coordinate of the point
     * @param y Y coordinate of the point
     * @param region Corresponding region of the point
     * @return The color at the specified coordinate in region
     */
    ArgbColor colorAt(float x, float y, T region);
}
