package com.aspose.email.internal.graphics;

/**
 * One offset piece of a stroked quadratic curve. points is the start side from its first point;
 * brushPoints is the end side after its first point, closed by a repeat of its last point, so a
 * LINE piece holds 4 and 4 values and a QUAD piece 6 and 6.
 */
public class ShowTextWithSpacingHandler {
    public enum Type {
        LINE,
        QUAD
    }

    /**
     * type fixes the array lengths: LINE has 4 values in each array, QUAD has 6.
     */
    public final Type type;
    public final float[] points;
    public final float[] brushPoints;

    /**
     * The arrays are kept as passed, not copied, so later writes to them show through here.
     */
    public ShowTextWithSpacingHandler(Type type, float[] points, float[] brushPoints) {
        this.type = type;
        this.points = points;
        this.brushPoints = brushPoints;
    }
}
