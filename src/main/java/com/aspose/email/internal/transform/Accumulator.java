package com.aspose.email.internal.transform;

/**
 * Direction arithmetic for the cap placement.
 */
public class Accumulator {
    /** The unit vector from the first point toward the second; zero when they coincide. */
    public float[] direction(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float length = (float) Math.hypot(dx, dy);
        // Coincident points give a zero vector rather than NaN from 0/0; (0,0) to (3,4) gives
        // (0.6, 0.8).
        if (length == 0)
            return new float[]{0, 0};
        return new float[]{dx / length, dy / length};
    }
}
