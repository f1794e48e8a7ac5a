package com.aspose.email.internal.drawing2d;

import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.h.ArgbColor;

/**
 * A patterned or graded fill with a main color, used where only one color can be written.
 */
public abstract class ColoredBrush extends Brush {
    /**
     * The single color written where the pattern or gradient cannot be.
     */
    public abstract ArgbColor getColor();
}
