package com.aspose.email.internal.runtime;

import com.aspose.email.internal.util.Bits;

/**
 * Type tests, casts and boxing of translated code; type objects are the Java classes themselves.
 */
public final class Operators {
    private Operators() {
    }

    public static boolean is(Object value, Class<?> type) {
        return Bits.isInstance(value, type);
    }

    public static boolean isInstance(Object value, Class<?> type) {
        return Bits.isInstance(value, type);
    }

    public static <T> T as(Object value, Class<T> type) {
        return Bits.as(value, type);
    }

    /**
     * Makes the same call as as(): both go to Bits.as.
     */
    public static <T> T tryCast(Object value, Class<T> type) {
        return Bits.as(value, type);
    }

    public static <T> T cast(Object value, Class<T> type) {
        return Bits.cast(value, type);
    }

    public static <T> T unbox(Object value, Class<T> type) {
        return Bits.unbox(value, type);
    }

    /**
     * Java autoboxing has already boxed the value, so it passes through unchanged.
     */
    public static Object box(Object value) {
        return value;
    }

    /** A value as a format argument: enumerations give their numeric value when they carry one. */
    public static Object castTo(Object value) {
        if (value instanceof Enum) {
            try {
                // Only a public getValue() is found. An enum without one, or with a non-numeric
                // one, falls back to its ordinal.
                Object v = value.getClass().getMethod("getValue").invoke(value);
                if (v instanceof Number) {
                    return v;
                }
            } catch (ReflectiveOperationException e) {
                // no numeric value: the ordinal is the number
            }
            // For example, the third constant gives 2.
            return ((Enum<?>) value).ordinal();
        }
        return value;
    }

    public static int castToInt32(Object value, int typeCode) {
        return Bits.toInt32(value, typeCode);
    }

    /**
     * Type objects are the Java classes, so nothing is looked up.
     */
    public static <T> Class<T> typeOf(Class<T> type) {
        return type;
    }

    public static <T> Class<T> getTypeInfo(Class<T> type) {
        return type;
    }
}
