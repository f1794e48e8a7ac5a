/*
 * Static type checks and casts that hand the value and class to Bits; typeOf returns its argument
 * unchanged.
 */
package com.aspose.email.internal.util;

/**
 * Type tests and safe casts.
 */
public final class TypeHelper {
    private TypeHelper() {
    }

    public static boolean isInstance(Object value, Class<?> type) {
        return Bits.isInstance(value, type);
    }

    public static <T> T safeCast(Object value, Class<T> type) {
        return Bits.as(value, type);
    }

    public static <T> Class<T> typeOf(Class<T> type) {
        return type;
    }
}
