package com.aspose.email.internal.structs;

import com.aspose.email.internal.util.Bits;

/**
 * Registration of struct factories and struct type objects.
 */
public final class StructRegistry {
    private StructRegistry() {
    }

    /**
     * Delegates to Bits.register with the same arguments.
     */
    public static void registerFactory(Class<?> type, StructFactory factory) {
        Bits.register(type, factory);
    }

    /**
     * Returns its argument unchanged.
     */
    public static <T> Class<T> typeOf(Class<T> type) {
        return type;
    }
}
