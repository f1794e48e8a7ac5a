package com.aspose.email.internal.graphics;

/**
 * One offset piece of a stroked cubic curve. points is the start side from its first point;
 * brushPoints is the end side after its first point, closed by a repeat of its last point, so a
 * LINE piece holds 4 and 4 values and a CURVE piece 8 and 8.
 */
public class SetTextMatrixHandler {
    public enum Type {
        LINE,
        CURVE
    }

    /**
     * type fixes the array lengths: LINE has 4 values in each array, CURVE has 8.
     */
    public final Type type;
    public final float[] points;
    public final float[] brushPoints;

    /**
     * The arrays are kept as passed, not copied, so later writes to them show through here.
     */
    public SetTextMatrixHandler(Type type, float[] points, float[] brushPoints) {
        this.type = type;
        this.points = points;
        this.brushPoints = brushPoints;
    }
}
