package com.aspose.email.system;

/**
 * Condition tested on a value.
 */
public abstract class Predicate<T> extends MulticastDelegate {
    /**
     * Returns true when obj meets the condition.
     */
    public abstract boolean invoke(T obj);
}
