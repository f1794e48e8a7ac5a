/*
 * Describes a two-color linear gradient by its end points and colors. The constructor and both
 * point getters copy the vectors, so no caller can move the brush's points afterwards. Colors are
 * kept as the objects passed in.
 */
package com.aspose.email.internal.drawing2d;

import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Vector2;

/**
 * A fill graded from the start color at the start point to the end color at the end point.
 */
public class LinearGradientBrush extends ColoredBrush {
    private final Vector2 startPoint;
    private final Vector2 endPoint;
    private final ArgbColor startColor;
    private final ArgbColor endColor;

    public LinearGradientBrush(Vector2 startPoint, Vector2 endPoint, ArgbColor startColor, ArgbColor endColor) {
        // The vectors are copied so that later changes to the caller's vectors do not move the
        // gradient.
        this.startPoint = startPoint.copy();
        this.endPoint = endPoint.copy();
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public Vector2 getStartPoint() {
        return startPoint.copy();
    }

    public Vector2 getEndPoint() {
        return endPoint.copy();
    }

    public ArgbColor getStartColor() {
        return startColor;
    }

    public ArgbColor getEndColor() {
        return endColor;
    }

    /** The start color. */
    @Override
    public ArgbColor getColor() {
        // Callers that can write only one color get the start color here.
        return startColor;
    }

    @Override
    public Object deepClone() {
        // The constructor copies the points again, so the clone has its own vectors.
        return new LinearGradientBrush(startPoint, endPoint, startColor, endColor);
    }
}
