/*
 * Holds a mutable pair of float coordinates, used as a point or a vector. The getX/getY getters
 * and the x()/y() methods read the same fields. Equality compares both coordinates exactly.
 */
package com.aspose.email.internal.h;

/**
 * A point or vector with float coordinates.
 */
public final class Vector2 extends com.aspose.email.system.Struct {
    private float x;
    private float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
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

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public boolean isEmpty() {
        // Empty only at the origin. Since -0f == 0f is true, (-0, 0) also counts as empty.
        return x == 0f && y == 0f;
    }

    /** Copies the coordinates into the other vector. */
    public void copyTo(Vector2 other) {
        // Writes into the given instance rather than allocating one; use copy() when a new vector
        // is wanted.
        other.x = x;
        other.y = y;
    }

    public Vector2 copy() {
        return new Vector2(x, y);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Vector2 && ((Vector2) obj).x == x && ((Vector2) obj).y == y;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "{X=" + x + ", Y=" + y + "}";
    }
}
