/*
 * Carries one color that is fixed in the constructor and returned by getColor.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.h.ArgbColor;

/**
 * Glyphs filled with one color.
 */
public class SolidPaint extends Paint {
    private final ArgbColor color;

    public SolidPaint(ArgbColor color) {
        this.color = color;
    }

    @Override
    public ArgbColor getColor() {
        return color;
    }
}
