package com.aspose.email.internal.imaging;

import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.structures.StyleInfo;

/**
 * A transform block of record data as read: six floats m11, m12, m21, m22, dx, dy of an affine
 * matrix (24 bytes).
 */
public class ShapeData extends StyleInfo {
    public static final int SIZE = 24;

    public ShapeData(float m11, float m12, float m21, float m22, float dx, float dy) {
        // Kept in record order m11, m12, m21, m22, dx, dy; toMatrix reads them back at indexes 0
        // to 5.
        super(new float[] {m11, m12, m21, m22, dx, dy});
    }

    /** The matrix of the six values. */
    public Matrix toMatrix() {
        return new Matrix(getValue(0), getValue(1), getValue(2), getValue(3), getValue(4), getValue(5));
    }
}
