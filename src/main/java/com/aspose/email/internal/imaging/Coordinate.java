package com.aspose.email.internal.imaging;

/**
 * A position given in a record: an anchor, a start point or a brush origin, in world units.
 */
public class Coordinate {
    private final float x;
    private final float y;

    /**
     * Both fields are final, so the value never changes once built.
     */
    public Coordinate(float x, float y) {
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
