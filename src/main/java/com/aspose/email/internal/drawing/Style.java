package com.aspose.email.internal.drawing;

/**
 * How lines are drawn: the brush, the width, line caps (0 flat, 1 square, 2 round), line join
 * (0 miter, 1 bevel, 2 round), the miter limit and an optional dash pattern in widths.
 */
public class Style {
    private final Brush brush;
    private final float width;
    private int startCap;
    private int endCap;
    private int lineJoin;
    /**
     * Caps and join start at 0 (flat, miter), and the miter limit starts at 10.
     */
    private float miterLimit = 10f;
    private float[] dashPattern;

    public Style(Brush brush, float width) {
        this.brush = brush;
        this.width = width;
    }

    public Brush getBrush() {
        return brush;
    }

    public float getWidth() {
        return width;
    }

    public int getStartCap() {
        return startCap;
    }

    public void setStartCap(int value) {
        startCap = value;
    }

    public int getEndCap() {
        return endCap;
    }

    public void setEndCap(int value) {
        endCap = value;
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int value) {
        lineJoin = value;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float value) {
        miterLimit = value;
    }

    /** The dash pattern, or null for a solid line. */
    public float[] getDashPattern() {
        // Arrays are cloned both ways, so changing a passed or returned array leaves the style
        // unchanged.
        return dashPattern == null ? null : dashPattern.clone();
    }

    public void setDashPattern(float[] value) {
        dashPattern = value == null ? null : value.clone();
    }
}
