package com.aspose.email.internal.curves;

import com.aspose.email.internal.render.GlyphSource;
import com.aspose.email.internal.transform.Tangent;

/**
 * Gives the tangent a cap is placed along from the direction of the path at its end.
 */
public final class DerivativeSource {
    private DerivativeSource() {
    }

    public static DerivativeSource forSource(GlyphSource source) {
        // The source is not used, and each call makes a new instance.
        return new DerivativeSource();
    }

    /** The direction normalized to unit length; a zero direction points along the x axis. */
    public Tangent tangentAt(float dx, float dy) {
        float length = (float) Math.hypot(dx, dy);
        // This check avoids a division by zero, which would give NaN components.
        if (length == 0)
            return new Tangent(1, 0);
        // For example, (3, 4) has length 5 and gives (0.6, 0.8).
        return new Tangent(dx / length, dy / length);
    }
}
