package com.aspose.email.internal.drawing;

import com.aspose.email.internal.h.ArgbColor;

/**
 * A line style: color, width, dash style (0 solid, 1 dash, 2 dot, 3 dash-dot, 4 dash-dot-dot),
 * line cap (0 flat, 1 square, 2 round) and line join (0 miter, 1 bevel, 2 round).
 */
public class Pen {
    private final ArgbColor color;
    private final float width;
    private int dashStyle;
    private int lineCap;
    private int lineJoin;

    /**
     * Dash style, cap and join start at 0: solid, flat and miter. Only these three can change
     * after construction; color and width are fixed.
     */
    public Pen(ArgbColor color, float width) {
        this.color = color;
        this.width = width;
    }

    public ArgbColor getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public int getDashStyle() {
        return dashStyle;
    }

    public void setDashStyle(int value) {
        dashStyle = value;
    }

    public int getLineCap() {
        return lineCap;
    }

    public void setLineCap(int value) {
        lineCap = value;
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int value) {
        lineJoin = value;
    }
}
