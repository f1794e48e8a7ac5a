package com.aspose.email.internal.imaging;

/**
 * One entry of a table record: a point in float coordinates.
 */
public class CellData {
    private final float x;
    private final float y;

    public CellData(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
