package com.aspose.email.internal.handlers;

/**
 * A password kept as characters rather than a string, so it can be held by a client without being
 * interned or logged.
 */
public final class SetPointHandler {
    private final char[] value;

    public SetPointHandler(char[] value) {
        // The array is cloned, so later changes by the caller do not reach it; null becomes an
        // empty array.
        this.value = value == null ? new char[0] : value.clone();
    }
}
