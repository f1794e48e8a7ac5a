package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * The numbers of a BYMONTH, BYMONTHDAY, BYHOUR... part of a recurrence rule; each must lie
 * between the minimum and maximum, or between their negatives when counting from the end
 * is allowed.
 */
public class ByNumberCollection extends List<Integer> {
    private final int minimum;
    private final int maximum;
    private final boolean allowNegative;

    ByNumberCollection(int minimum, int maximum, boolean allowNegative) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.allowNegative = allowNegative;
    }

    /** Adds a number after checking its range. */
    public void add(int value) {
        // Negative values mirror the range but never include 0. For 1..31, -1 to -31 pass. For
        // 0..23, -1 to -23 pass and -24 fails.
        boolean valid = (value >= minimum && value <= maximum)
                || (allowNegative && value <= -Math.max(minimum, 1) && value >= -maximum);
        if (!valid) {
            throw new ArgumentOutOfRangeException("value");
        }
        addItem(value);
    }

    /**
     * Boxes the value so that the object form of contains is used.
     */
    public boolean containsItem(int value) {
        return contains(Integer.valueOf(value));
    }
}
