package com.aspose.email.internal.drawing2d;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * A 3x2 affine matrix. Order arguments follow the usual convention: 0 prepends the other matrix
 * (it is applied first), 1 appends it (it is applied after this one).
 */
public final class Matrix {
    public static final Matrix IDENTITY = new Matrix();

    private final AffineTransform transform;

    public Matrix() {
        this.transform = new AffineTransform();
    }

    public Matrix(float m11, float m12, float m21, float m22, float dx, float dy) {
        this.transform = new AffineTransform(m11, m12, m21, m22, dx, dy);
    }

    /**
     * Takes the transform as it is; the callers here pass a fresh one, so no two matrices share a
     * transform.
     */
    private Matrix(AffineTransform transform) {
        this.transform = transform;
    }

    /** A matrix holding a copy of the transform; null gives null. */
    public static Matrix fromAffine(AffineTransform transform) {
        return transform == null ? null : new Matrix(new AffineTransform(transform));
    }

    public static Matrix fromAffineTransform(AffineTransform transform) {
        return fromAffine(transform);
    }

    /** A copy of the matrix as a transform; null gives null. */
    public static AffineTransform toAffine(Matrix matrix) {
        return matrix == null ? null : matrix.getAffineTransform();
    }

    public AffineTransform getAffineTransform() {
        return new AffineTransform(transform);
    }

    public Matrix copy() {
        return new Matrix(new AffineTransform(transform));
    }

    public boolean isIdentity() {
        return transform.isIdentity();
    }

    public float[] getElements() {
        // Elements come in the order m11, m12, m21, m22, dx, dy, narrowed to float.
        return new float[]{(float) transform.getScaleX(), (float) transform.getShearY(), (float) transform.getShearX(),
                (float) transform.getScaleY(), (float) transform.getTranslateX(), (float) transform.getTranslateY()};
    }

    public float getOffsetX() {
        return (float) transform.getTranslateX();
    }

    public float getOffsetY() {
        return (float) transform.getTranslateY();
    }

    /** Inverts in place; a singular matrix is left unchanged. */
    public void invert() {
        // A singular matrix stays as it was, and the caller gets no signal.
        try {
            transform.invert();
        } catch (NoninvertibleTransformException e) {
            // a singular matrix has no inverse
        }
    }

    public void multiply(Matrix other) {
        multiply(other, 0);
    }

    public void multiply(Matrix other, int order) {
        // A null matrix leaves this one unchanged.
        if (other == null)
            return;
        // Order 1 applies other after this matrix; any other value applies it first. For example,
        // with scale 2 then translate(10, 0), order 0 sends (1, 0) to (22, 0) and order 1 sends it
        // to (12, 0).
        if (order == 1)
            transform.preConcatenate(other.transform);
        else
            transform.concatenate(other.transform);
    }

    public void multiplyInOrder(Matrix other, int order) {
        multiply(other, order);
    }

    public void translate(float dx, float dy) {
        translate(dx, dy, 0);
    }

    public void translate(float dx, float dy, int order) {
        multiply(new Matrix(AffineTransform.getTranslateInstance(dx, dy)), order);
    }

    public void scale(float sx, float sy) {
        scale(sx, sy, 0);
    }

    public void scale(float sx, float sy, int order) {
        multiply(new Matrix(AffineTransform.getScaleInstance(sx, sy)), order);
    }

    public void rotate(float degrees) {
        rotate(degrees, 0);
    }

    public void rotate(float degrees, int order) {
        // Degrees are converted to radians for AWT.
        multiply(new Matrix(AffineTransform.getRotateInstance(Math.toRadians(degrees))), order);
    }

    /** Replaces the matrix by a rotation of the given degrees about the origin. */
    public void setRotation(float degrees) {
        // Drops any scale, shear or translation held before.
        transform.setToRotation(Math.toRadians(degrees));
    }

    public void reset() {
        transform.setToIdentity();
    }

    @Override
    public boolean equals(Object o) {
        // Compares exact values, so matrices differing only by rounding are unequal; hashCode
        // follows the same transform.
        return o instanceof Matrix && ((Matrix) o).transform.equals(transform);
    }

    @Override
    public int hashCode() {
        return transform.hashCode();
    }
}
