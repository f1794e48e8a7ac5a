package com.aspose.email.internal.graphics;

/**
 * A rectangle with float position and size, as drawing records give their extents.
 */
public class FloatRect {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    /**
     * Values are stored as given, so negative width or height stays negative.
     * fillRectangle(LinearGradientBrush, FloatRect) normalizes them.
     */
    public FloatRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
