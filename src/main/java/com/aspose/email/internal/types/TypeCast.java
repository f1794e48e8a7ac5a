/*
 * Delegates to Bits.as, giving the value when it matches the type, else null.
 */
package com.aspose.email.internal.types;

import com.aspose.email.internal.util.Bits;

/**
 * The C# "as" operator.
 */
public final class TypeCast {
    private TypeCast() {
    }

    public static <T> T as(Object value, java.lang.Class<T> type) {
        return Bits.as(value, type);
    }
}
