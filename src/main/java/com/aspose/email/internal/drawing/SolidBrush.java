/*
 * Holds one color for a fill; unlike SolidPaint, the color can be replaced after construction
 * through setColor.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.h.ArgbColor;

/**
 * A fill of one color.
 */
public class SolidBrush extends Brush {
    private ArgbColor color;

    public SolidBrush(ArgbColor color) {
        this.color = color;
    }

    public ArgbColor getColor() {
        return color;
    }

    public void setColor(ArgbColor color) {
        this.color = color;
    }

    @Override
    public Object deepClone() {
        // The clone shares the color object, but setColor on either brush afterwards only replaces
        // that brush's own field.
        return new SolidBrush(color);
    }
}
