package com.aspose.email.internal.core;

/**
 * Marker for "no result yet", distinct from a null result.
 */
public final class NoValue {
    /**
     * This is the only instance, so compare against it by identity.
     */
    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {
    }

    @Override
    public String toString() {
        return "(no value)";
    }
}
