package com.aspose.email.internal.gradient;

import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.regions.Region;
import com.aspose.email.internal.regions.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the gradients shaped by a blend: at each blend position, the factor of the center color
 * mixed into the boundary color.
 */
public abstract class ListGradientBase<T extends Region> extends GradientBase<T> {
    /**
     * Filled by buildStops. Until it runs, colorFromStops sees no positions and mixes straight
     * from the start color.
     */
    private float[] positions = new float[0];

    protected ListGradientBase(RenderState renderState) {
        super(renderState);
    }

    /** One stop per blend position: the boundary color mixed with the center color by the factor. */
    protected List<ArgbColor[]> buildStops() {
        List<ArgbColor[]> stops = new ArrayList<ArgbColor[]>();
        if (renderState.getBlend() == null)
            return stops;
        float[] factors = renderState.getBlend().getFactors();
        // Kept for colorFromStops, which pairs these positions with the stops by index.
        positions = renderState.getBlend().getPositions();
        ArgbColor[] surround = renderState.getSurroundColors();
        // Only the first surround color is used. Without one the boundary is the center color, so
        // every stop is that color.
        ArgbColor boundary = surround.length > 0 ? surround[0] : renderState.getCenterColor();
        for (int i = 0; i < Math.min(factors.length, positions.length); i++)
            stops.add(new ArgbColor[]{mix(boundary, renderState.getCenterColor(), factors[i])});
        return stops;
    }

    /** The color at the fraction t from the boundary (0) to the center (1). */
    protected ArgbColor colorFromStops(List<ArgbColor[]> stops, Segment segment, double t) {
        // Stops and positions are paired by index, and the shorter list bounds the count.
        int n = Math.min(stops.size(), positions.length);
        if (n == 0)
            return mix(segment.startColor, renderState.getCenterColor(), Math.max(0, Math.min(1, t)));
        if (t <= positions[0])
            return stops.get(0)[0];
        for (int i = 1; i < n; i++) {
            if (t <= positions[i]) {
                double span = positions[i] - positions[i - 1];
                // Repeated positions take the later stop instead of dividing by zero.
                double f = span == 0 ? 1 : (t - positions[i - 1]) / span;
                return mix(stops.get(i - 1)[0], stops.get(i)[0], f);
            }
        }
        return stops.get(n - 1)[0];
    }
}
