package com.aspose.email.internal.enums;

import com.aspose.email.internal.util.Bits;

/**
 * Text of enumeration values.
 */
public final class bits {
    private bits() {
    }

    public static String getName(Object value) {
        return Bits.enumToString(value);
    }
}
