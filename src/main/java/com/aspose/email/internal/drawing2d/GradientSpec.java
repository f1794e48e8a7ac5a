package com.aspose.email.internal.drawing2d;

/**
 * The blend of a gradient: at each position (0 to 1 along the gradient) the factor of the end
 * color mixed in.
 */
public final class GradientSpec {
    private final float[] factors;
    private final float[] positions;

    public GradientSpec(float[] factors, float[] positions) {
        // Both arrays are cloned in and out, so the spec cannot change after construction; entries
        // pair by index.
        this.factors = factors.clone();
        this.positions = positions.clone();
    }

    public float[] getFactors() {
        return factors.clone();
    }

    public float[] getPositions() {
        return positions.clone();
    }
}
