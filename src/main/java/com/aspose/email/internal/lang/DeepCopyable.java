package com.aspose.email.internal.lang;

/**
 * An object that can produce an independent copy of itself.
 */
public interface DeepCopyable {
    /**
     * Returns an object the caller may change without affecting this one.
     */
    Object deepClone();
}
