package com.aspose.email.internal.drawing;

import com.aspose.email.internal.h.ArgbColor;

/**
 * The fill of text glyphs.
 */
public abstract class Paint {
    /** The color the glyphs show where a single color is needed. */
    public abstract ArgbColor getColor();
}
