package com.aspose.email.internal.imaging;

/**
 * A pair of float values stored by value in records: a start or end point, or offsets.
 */
public class PointValue {
    private float x;
    private float y;

    public PointValue() {
    }

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * With no setters, this is the only way to change an existing value.
     */
    public void copyTo(PointValue target) {
        target.x = x;
        target.y = y;
    }
}
