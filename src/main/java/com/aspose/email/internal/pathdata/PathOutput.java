/*
 * Mutable holder of line-cap placement results: the path commands left between the caps and, for
 * each end, a shape with an origin and target vector. Every field starts null and each setter only
 * stores its value, so readers get whatever the producer set, with no check that the parts agree.
 */
package com.aspose.email.internal.pathdata;

import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.shapes.GlyphShape;

/**
 * The result of placing line caps on a path: the path commands left between the caps and, for
 * each end, the placed shape, its origin and its direction.
 */
public final class PathOutput {
    /**
     * Holds the list passed to setSegments, not a copy, so later edits to that list show here.
     */
    private PathSegments segments;
    private GlyphShape shape;
    /**
     * The second-end fields pair with the first-end ones by name and stay null unless set.
     */
    private GlyphShape secondShape;
    private Vector2 origin;
    private Vector2 target;
    private Vector2 secondOrigin;
    private Vector2 secondTarget;

    public PathSegments getSegments() {
        return segments;
    }

    public void setSegments(PathSegments value) {
        segments = value;
    }

    public GlyphShape getShape() {
        return shape;
    }

    public void setShape(GlyphShape value) {
        shape = value;
    }

    public GlyphShape getSecondShape() {
        return secondShape;
    }

    public void setSecondShape(GlyphShape value) {
        secondShape = value;
    }

    public Vector2 getOrigin() {
        return origin;
    }

    public void setOrigin(Vector2 value) {
        origin = value;
    }

    public Vector2 getTarget() {
        return target;
    }

    public void setTarget(Vector2 value) {
        target = value;
    }

    public Vector2 getSecondOrigin() {
        return secondOrigin;
    }

    public void setSecondOrigin(Vector2 value) {
        secondOrigin = value;
    }

    public Vector2 getSecondTarget() {
        return secondTarget;
    }

    public void setSecondTarget(Vector2 value) {
        secondTarget = value;
    }
}
