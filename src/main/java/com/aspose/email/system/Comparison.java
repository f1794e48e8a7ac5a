package com.aspose.email.system;

import java.util.Comparator;

/**
 * Compares two values: negative, zero or positive as x is less than, equal to or greater than y.
 */
public abstract class Comparison<T> extends MulticastDelegate implements Comparator<T> {
    public abstract int invoke(T x, T y);

    /**
     * Lets a Comparison be passed wherever a java.util.Comparator is expected.
     */
    @Override
    public int compare(T x, T y) {
        return invoke(x, y);
    }
}
