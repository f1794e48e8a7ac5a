/*
 * Holds a mutable pair of float coordinates; copyTo overwrites another point's fields instead of
 * allocating a new one.
 */
package com.aspose.email.internal.imaging;

/**
 * A point with float coordinates.
 */
public class PointF {
    private float x;
    private float y;

    public PointF() {
    }

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }

    public void copyTo(PointF target) {
        target.x = x;
        target.y = y;
    }
}
