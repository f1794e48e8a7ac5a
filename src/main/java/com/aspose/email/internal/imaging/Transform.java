package com.aspose.email.internal.imaging;

import com.aspose.email.internal.drawing2d.Matrix;

/**
 * A transform applied to drawn image frames: an affine matrix.
 */
public class Transform {
    private final Matrix matrix;

    public Transform(Matrix matrix) {
        // Copied in and out, so changes to a caller's matrix never reach this transform.
        this.matrix = matrix == null ? null : matrix.copy();
    }

    /** A copy of the matrix, or null when the transform carries none. */
    public Matrix getMatrix() {
        return matrix == null ? null : matrix.copy();
    }
}
