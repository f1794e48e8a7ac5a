package com.aspose.email.internal.imaging;

import com.aspose.email.internal.structures.ImagePoint;

/**
 * One entry of a table record: a point in float coordinates.
 */
public class CellData extends ImagePoint {
    public CellData(float x, float y) {
        // Only passes the coordinates on; no state of its own.
        super(x, y);
    }
}
