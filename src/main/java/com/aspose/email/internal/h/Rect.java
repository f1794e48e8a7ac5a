/*
 * Stores a mutable float rectangle as a location plus a size, and derives the right and bottom
 * edges from them. fromLTRB turns edge coordinates into that form. copy and copyTo duplicate the
 * four fields, while equals and hashCode compare them by value with exact float equality.
 */
package com.aspose.email.internal.h;

import com.aspose.email.internal.drawing.ResetHandler;

/**
 * A rectangle with float location and size.
 */
public final class Rect extends com.aspose.email.system.Struct {
    private float x;
    private float y;
    private float width;
    private float height;

    public Rect() {
    }

    public Rect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Width and height are differences of the edges, so left 2, right 10 gives width 8. Reversed
     * edges are not rejected: they give a negative size, which isEmpty reports as empty.
     */
    public static Rect fromLTRB(float left, float top, float right, float bottom) {
        return new Rect(left, top, right - left, bottom - top);
    }

    public static Rect fromLTRB(int left, int top, int right, int bottom) {
        return new Rect(left, top, right - left, bottom - top);
    }

    /** The same rectangle with float coordinates. */
    public static Rect fromRectangle(ResetHandler rectangle) {
        return new Rect(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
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

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }

    public float getLeft() {
        return x;
    }

    public float getTop() {
        return y;
    }

    public float getRight() {
        return x + width;
    }

    public float getBottom() {
        return y + height;
    }

    /**
     * A negative or zero width or height counts as empty, unlike Size.isEmpty, which needs both to
     * be zero.
     */
    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    /**
     * The test is half-open, so the left and top edges count as inside and the right and bottom
     * edges as outside. For example, Rect(0,0,10,10) contains (0,0) but not (10,5).
     */
    public boolean contains(float px, float py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public void copyTo(Rect other) {
        other.x = x;
        other.y = y;
        other.width = width;
        other.height = height;
    }

    public Rect copy() {
        return new Rect(x, y, width, height);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Rect)) {
            return false;
        }
        Rect r = (Rect) obj;
        // Compares the floats with ==, so values that differ only by rounding are not equal.
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    @Override
    public int hashCode() {
        // Because * binds tighter than ^, the y bits are multiplied by 31 and the width bits by 17
        // before all four are XORed.
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y) * 31 ^ Float.floatToIntBits(width) * 17 ^ Float.floatToIntBits(height);
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }
}
