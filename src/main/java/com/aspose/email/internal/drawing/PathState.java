package com.aspose.email.internal.drawing;

import com.aspose.email.internal.geometry.PointClassifier;
import com.aspose.email.internal.h.Vector2;

/**
 * The state of path generation shared by the renderers of one canvas: the points and directions
 * of the current sub-path and the buffers for splitting curves.
 */
public class PathState {
    public final Vector2 startPoint = new Vector2();
    public final Vector2 currentPoint = new Vector2();
    /**
     * Directions start as the unit x axis, so a direction exists before the first segment.
     */
    public final Vector2 direction = new Vector2(1, 0);
    public final Vector2 lastDirection = new Vector2(1, 0);
    public PointClassifier.Side lastSide;
    /** The control points of the curve being drawn: 6 values for a quadratic, 8 for a cubic. */
    public final float[] points = new float[8];
    /** The split parameters of the curve being drawn. */
    public final float[] parameters = new float[64];
    public final ArcBaker arcBaker = new ArcBaker();
    public final StrokeBrush brush;

    public PathState(float halfWidth) {
        // The brush reads its curve pieces from this state's arcBaker, so pieces must be baked
        // here before the brush offsets them.
        this.brush = new StrokeBrush(halfWidth, arcBaker);
    }
}
