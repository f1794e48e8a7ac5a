package com.aspose.email.internal.structures;

/**
 * A block of 32-bit float values read from a record, kept in order.
 */
public class StyleInfo {
    private final float[] values;

    /**
     * The array is copied on the way in and out, so callers cannot change the stored values.
     */
    public StyleInfo(float[] values) {
        this.values = values.clone();
    }

    public int getCount() {
        return values.length;
    }

    public float getValue(int index) {
        // An index outside 0 to getCount() - 1 throws ArrayIndexOutOfBoundsException.
        return values[index];
    }

    public float[] getValues() {
        return values.clone();
    }
}
