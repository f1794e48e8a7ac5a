/*
 * Holds a mutable float rectangle given by its top-left corner and its size, with value-style
 * equality, hashing, formatting and copying. The right and bottom edges are not stored; they are
 * computed as x plus width and y plus height.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Struct;

public class FloatRectangle extends Struct {
    private static final FloatRectangle EMPTY = new FloatRectangle();
    private float height;
    private float width;
    private float x;
    private float y;

    public FloatRectangle() {
    }

    public FloatRectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }

    public float getRight() {
        return getX() + getWidth();
    }

    public float getBottom() {
        return getY() + getHeight();
    }

    @Override
    public boolean equals(Object value) {
        if (!(value instanceof FloatRectangle)) {
            return false;
        }

        // Fields are compared with float ==, so a NaN field never matches and 0.0 matches -0.0.
        FloatRectangle source = ((FloatRectangle) value).copy();
        return source.getX() == getX() && source.getY() == getY()
                && source.getWidth() == getWidth()
                && source.getHeight() == getHeight();
    }

    @Override
    public int hashCode() {
        // Each float is truncated to a whole number before mixing, so 1.2 and 1.7 in the same
        // field hash alike, while equal rectangles still share a hash. Y, width and height are
        // shifted by 13, 26 and 7 bits before the XOR so that equal values in different fields
        // spread apart.
        return (int) ((long) getX()
                ^ ((long) getY() << 13 & 0xffffffffL | (long) getY() >> 19)
                ^ ((long) getWidth() << 26 & 0xffffffffL | (long) getWidth() >> 6)
                ^ ((long) getHeight() << 7 & 0xffffffffL | (long) getHeight() >> 25));
    }

    @Override
    public String toString() {
        // Formatting uses the invariant culture, so the decimal separator does not change with the
        // system locale.
        return StringHelper.format(CultureInfo.getInvariantCulture(),
                "{{X={0}, Y={1}, Width={2}, Height={3}}}",
                new Object[]{Float.valueOf(x), Float.valueOf(y), Float.valueOf(width),
                        Float.valueOf(height)});
    }

    /**
     * Overwrites all four fields of target, which must not be null.
     */
    public void copyTo(FloatRectangle target) {
        target.height = height;
        target.width = width;
        target.x = x;
        target.y = y;
    }

    public FloatRectangle copy() {
        FloatRectangle target = new FloatRectangle();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Casts target, so anything other than a FloatRectangle throws ClassCastException.
        copyTo((FloatRectangle) target);
    }}
