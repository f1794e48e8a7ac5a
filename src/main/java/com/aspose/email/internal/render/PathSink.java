package com.aspose.email.internal.render;

/**
 * Receives the commands of a path in order.
 */
public interface PathSink {
    void moveTo(float x, float y);

    void lineTo(float x, float y);

    void quadTo(float cx, float cy, float x, float y);

    void curveTo(float c1x, float c1y, float c2x, float c2y, float x, float y);

    /**
     * Called for SEG_CLOSE segments and takes no coordinates.
     */
    void close();

    /** Called once after the last command. */
    void end();
}
