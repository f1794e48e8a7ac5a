package com.aspose.email.internal.render;

import com.aspose.email.internal.drawing.FontMetrics;

/**
 * What the cap placement needs from a pen: its cap metrics, its width as a scale and the width at
 * which caps are drawn twice as large.
 */
public class GlyphSource {
    private final FontMetrics metrics;
    private final float scale;
    private final float threshold;

    public GlyphSource(FontMetrics metrics, float scale, float threshold) {
        // The metrics object is held by reference, so changes to it show through metrics().
        this.metrics = metrics;
        this.scale = scale;
        this.threshold = threshold;
    }

    public FontMetrics metrics() {
        return metrics;
    }

    public float scale() {
        return scale;
    }

    public float threshold() {
        return threshold;
    }
}
