package com.aspose.email.internal.drawing2d;

import com.aspose.email.internal.h.ArgbColor;

/**
 * A fill of hatch lines in the foreground color over the background color. Styles 0 to 5 are
 * horizontal, vertical, forward diagonal, backward diagonal, cross and diagonal cross.
 */
public class HatchBrush extends ColoredBrush {
    private final int hatchStyle;
    private final ArgbColor foregroundColor;
    private final ArgbColor backgroundColor;

    /**
     * The style is kept as given, and the colors as passed.
     */
    public HatchBrush(int hatchStyle, ArgbColor foregroundColor, ArgbColor backgroundColor) {
        this.hatchStyle = hatchStyle;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    public int getHatchStyle() {
        return hatchStyle;
    }

    public ArgbColor getForegroundColor() {
        return foregroundColor;
    }

    public ArgbColor getBackgroundColor() {
        return backgroundColor;
    }

    /** The hatch line color. */
    @Override
    public ArgbColor getColor() {
        // Where only one color can be written, the hatch line color stands for the whole fill and
        // the background is lost.
        return foregroundColor;
    }

    @Override
    public Object deepClone() {
        // The clone shares the color objects.
        return new HatchBrush(hatchStyle, foregroundColor, backgroundColor);
    }
}
