package com.aspose.email.internal.drawing;

import com.aspose.email.internal.h.ArgbColor;

/**
 * A hatch pattern: the style (0 horizontal, 1 vertical, 2 forward diagonal, 3 backward diagonal,
 * 4 cross, 5 diagonal cross) and its two colors.
 */
public class Pattern {
    private final int style;
    private final ArgbColor foreground;
    private final ArgbColor background;

    /**
     * The style is kept as given, even outside 0 to 5. The colors are held as passed.
     */
    public Pattern(int style, ArgbColor foreground, ArgbColor background) {
        this.style = style;
        this.foreground = foreground;
        this.background = background;
    }

    public int getStyle() {
        return style;
    }

    public ArgbColor getForeground() {
        return foreground;
    }

    public ArgbColor getBackground() {
        return background;
    }
}
