package com.aspose.email.internal.gradient;

import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.regions.Region;

/**
 * Base of the path gradient color rules, with the color arithmetic they share.
 */
public abstract class GradientBase<T extends Region> implements ColorSource<T> {
    private static final int RAMP_SIZE = 256;

    protected final RenderState renderState;

    protected GradientBase(RenderState renderState) {
        this.renderState = renderState;
    }

    /** A ramp of 256 colors from the first color to the second. */
    protected ArgbColor[] buildColorRamp(ArgbColor from, ArgbColor to) {
        ArgbColor[] ramp = new ArgbColor[RAMP_SIZE];
        for (int i = 0; i < RAMP_SIZE; i++)
            ramp[i] = mix(from, to, i / (double) (RAMP_SIZE - 1));
        return ramp;
    }

    /** The ramp entry at the fraction t (0 to 1) of its length. */
    protected ArgbColor colorFromRamp(ArgbColor[] ramp, double t) {
        // t is clamped, then rounded to an index. Example: t=0.5 gives round(127.5) = 128.
        int index = (int) Math.round(Math.max(0, Math.min(1, t)) * (ramp.length - 1));
        return ramp[index];
    }

    /** The channel value weight of the way from b to a: weight 1 gives a, 0 gives b. */
    protected int interpolateChannel(int a, int b, double weight) {
        // Example: a=200, b=100, weight 0.25 gives 125. The result is clamped, so weights outside
        // 0 to 1 still give 0 to 255.
        return clampChannel((int) Math.round(b + (a - b) * weight));
    }

    /** The color with its channels scaled by the intensity (0 to 1), fully opaque. */
    protected ArgbColor applyIntensity(ArgbColor color, double intensity) {
        // The intensity is clamped. Alpha is set to 255 whatever the source alpha.
        double s = Math.max(0, Math.min(1, intensity));
        return ArgbColor.fromArgb(255, clampChannel((int) Math.round(color.getR() * s)),
                clampChannel((int) Math.round(color.getG() * s)), clampChannel((int) Math.round(color.getB() * s)));
    }

    protected int clampChannel(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /** The color t of the way from the first color to the second, alpha included. */
    protected static ArgbColor mix(ArgbColor from, ArgbColor to, double t) {
        // Neither t nor the channels are clamped here.
        return ArgbColor.fromArgb(
                (int) Math.round(from.getA() + (to.getA() - from.getA()) * t),
                (int) Math.round(from.getR() + (to.getR() - from.getR()) * t),
                (int) Math.round(from.getG() + (to.getG() - from.getG()) * t),
                (int) Math.round(from.getB() + (to.getB() - from.getB()) * t));
    }

    /**
     * The blend factor at the fraction t along the ramp: factors at positions, linearly
     * interpolated between them; t itself when there is no blend.
     */
    protected double blendFactor(double t) {
        // Without a blend the factor is t itself.
        if (renderState.getBlend() == null)
            return t;
        float[] factors = renderState.getBlend().getFactors();
        float[] positions = renderState.getBlend().getPositions();
        return interpolate(t, factors, positions);
    }

    static double interpolate(double t, float[] values, float[] positions) {
        // Only as many pairs as the shorter array holds are used.
        int n = Math.min(values.length, positions.length);
        if (n == 0)
            return t;
        // Before the first position the first value is used, after the last the last value.
        if (t <= positions[0])
            return values[0];
        for (int i = 1; i < n; i++) {
            if (t <= positions[i]) {
                double span = positions[i] - positions[i - 1];
                // Repeated positions take the later value instead of dividing by zero. Example:
                // positions {0, 0.5, 1}, values {0, 1, 0.5}, t=0.75 gives f=0.5 and 0.75.
                double f = span == 0 ? 1 : (t - positions[i - 1]) / span;
                return values[i - 1] + (values[i] - values[i - 1]) * f;
            }
        }
        return values[n - 1];
    }
}
