/*
 * Passes value and type to Bits.as and returns its result, typed as T.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.util.Bits;

/**
 * The C# "as" operator.
 */
public final class TypeCast {
    private TypeCast() {
    }

    public static <T> T tryCast(Object value, Class<T> type) {
        return Bits.as(value, type);
    }
}
