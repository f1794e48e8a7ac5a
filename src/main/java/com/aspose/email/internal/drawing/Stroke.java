package com.aspose.email.internal.drawing;

import com.aspose.email.internal.geometry.PointClassifier;
import com.aspose.email.internal.graphics.ShowTextArrayHandler;
import com.aspose.email.internal.h.Vector2;

/**
 * The outline being built for one pen along a path: its start side (pathData), its end side
 * (joinData), the caps of its first and last segments and the cap points a joiner may set.
 */
public class Stroke {
    public final StrokeBrush brush;
    public final StrokeJoiner joiner;
    public final PathData pathData = new PathData();
    public final PathData joinData = new PathData();
    public final ShowTextArrayHandler firstCaps = new ShowTextArrayHandler();
    public final ShowTextArrayHandler lastCaps = new ShowTextArrayHandler();
    /**
     * The cap points, joint points and sides stay null until set. The final fields are shared
     * objects that the canvas and joiners fill in place.
     */
    public Vector2 startCap;
    public Vector2 startJoint;
    public Vector2 endCap;
    public Vector2 endJoint;
    public PointClassifier.Side startSide;
    public PointClassifier.Side endSide;

    public Stroke(StrokeBrush brush, StrokeJoiner joiner) {
        this.brush = brush;
        this.joiner = joiner;
    }
}
