package com.aspose.email.internal.drawing;

/**
 * A fill: solid, hatched, gradient or path gradient.
 */
public abstract class Brush {
    /** An independent copy of the brush. */
    public abstract Object deepClone();
}
