package com.aspose.email.internal.drawing;

/**
 * A point of a drawing record with float coordinates.
 */
public class FloatPoint {
    /**
     * Immutable: the coordinates are fixed at construction.
     */
    private final float x;
    private final float y;

    public FloatPoint(float x, float y) {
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
