package com.aspose.email.internal.core;

/**
 * Hash code of a possibly null value.
 */
public final class HashHelper {
    private HashHelper() {
    }

    public static int getHashCode(Object value) {
        // Null hashes to 0, as Objects.hashCode does.
        return value == null ? 0 : value.hashCode();
    }
}
