package com.aspose.email.internal.gradient;

import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.regions.Segment;

import java.util.List;

/**
 * A gradient with several surround colors and interpolation colors: the interpolation colors give
 * the color toward the center, mixed with the edge color by the center weight.
 */
public class TriangleMultiStopGradient extends MultiStopBase<Segment> {
    /**
     * Built once from the interpolation colors. The positions are read on each call.
     */
    private final List<ArgbColor[]> stops;

    public TriangleMultiStopGradient(RenderState renderState) {
        super(renderState);
        stops = buildStopsFrom(renderState.getInterpolationColors().getColors());
    }

    @Override
    public ArgbColor colorAt(float x, float y, Segment seg) {
        double weight = TriangleBlendGradient.weight(seg, x, y);
        if (Double.isNaN(weight))
            return null;
        // Clamped once, so the stop lookup and the mix use the same weight.
        weight = Math.max(0, Math.min(1, weight));
        ArgbColor inner = interpolateStops(weight, stops, renderState.getInterpolationColors().getPositions());
        // If no stop color can be found, the point gets no color at all.
        if (inner == null)
            return null;
        // Weight 1 at the center leans fully to the stop color, and weight 0 on the edge to the
        // edge color.
        return mix(TriangleBlendGradient.boundaryColor(seg, x, y), inner, weight);
    }
}
