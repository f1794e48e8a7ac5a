package com.aspose.email.system;

/**
 * Operation run on a value.
 */
public abstract class Action<T> extends MulticastDelegate {
    /**
     * Runs the operation on obj. There is no return value, so any result must come from side
     * effects.
     */
    public abstract void invoke(T obj);
}
