package com.aspose.email.internal.drawing;

/**
 * An integer point of a drawing record; the same as imaging.IntPoint, under the name the record
 * writers import.
 */
public class IntPoint extends com.aspose.email.internal.imaging.IntPoint {
    /**
     * Leaves the coordinates to the base class default constructor.
     */
    public IntPoint() {
    }

    public IntPoint(int x, int y) {
        super(x, y);
    }
}
