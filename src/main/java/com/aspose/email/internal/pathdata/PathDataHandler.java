package com.aspose.email.internal.pathdata;

/**
 * Receives the commands of a path in drawing order.
 */
public interface PathDataHandler {
    void moveTo(float x, float y);

    void lineTo(float x, float y);

    /**
     * In quadTo and curveTo the control points come first and the last pair is the end point.
     */
    void quadTo(float x1, float y1, float x2, float y2);

    void curveTo(float x1, float y1, float x2, float y2, float x3, float y3);

    void close();

    void finish();
}
