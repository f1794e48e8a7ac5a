package com.aspose.email.internal.gradient;

import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.regions.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the gradients colored by interpolation colors: colors at positions along the ramp.
 */
public abstract class MultiStopBase<T extends Region> extends GradientBase<T> {
    protected MultiStopBase(RenderState renderState) {
        super(renderState);
    }

    /** One stop per color. */
    protected List<ArgbColor[]> buildStopsFrom(ArgbColor[] colors) {
        List<ArgbColor[]> stops = new ArrayList<ArgbColor[]>(colors.length);
        for (ArgbColor c : colors)
            stops.add(new ArgbColor[]{c});
        return stops;
    }

    /** The color at the fraction t, mixed between the two stops around it. */
    protected ArgbColor interpolateStops(double t, List<ArgbColor[]> stops, float[] positions) {
        int n = Math.min(stops.size(), positions.length);
        // With no stops the result is null, so callers must handle it.
        if (n == 0)
            return null;
        // t needs no clamping: below the first position gives the first color, past the last gives
        // the last.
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
