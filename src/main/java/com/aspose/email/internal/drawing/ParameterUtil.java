package com.aspose.email.internal.drawing;

import java.util.Arrays;

/**
 * Helpers for lists of curve parameters kept in float arrays.
 */
public final class ParameterUtil {
    private ParameterUtil() {
    }

    /** Keeps, in place and in order, the values inside [min, max]; returns how many remain. */
    public static int filter(float[] values, int offset, int count, float min, float max) {
        // Bounds are inclusive and NaN fails both tests, so it is dropped. For example, {0.5, -1,
        // 1, 2} in [0, 1] keeps {0.5, 1} and returns 2. Slots from offset + kept onward keep their
        // old values.
        int kept = 0;
        for (int i = 0; i < count; i++) {
            float v = values[offset + i];
            if (v >= min && v <= max) {
                values[offset + kept++] = v;
            }
        }
        return kept;
    }

    public static void sort(float[] values, int offset, int count) {
        // Sorts only [offset, offset + count), the part that filter keeps.
        Arrays.sort(values, offset, offset + count);
    }
}
