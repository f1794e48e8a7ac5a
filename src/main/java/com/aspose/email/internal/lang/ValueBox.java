package com.aspose.email.internal.lang;

/**
 * A boxed value held by reference.
 */
public final class ValueBox {
    /**
     * The reference cannot change, but the held object itself still may.
     */
    private final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
