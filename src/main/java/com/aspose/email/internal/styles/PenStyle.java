package com.aspose.email.internal.styles;

import java.awt.Color;

/**
 * The pen part of a rendering state: line width and color.
 */
public final class PenStyle {
    private final float width;
    private final Color color;

    public PenStyle(float width, Color color) {
        this.width = width;
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public Color getColor() {
        return color;
    }

    /**
     * The width is copied and the Color is shared; Color instances are immutable.
     */
    public Object deepClone() {
        return new PenStyle(width, color);
    }
}
