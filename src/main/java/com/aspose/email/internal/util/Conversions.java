package com.aspose.email.internal.util;

/**
 * Numeric casts by source TypeCode (see Bits).
 */
public final class Conversions {
    private Conversions() {
    }

    /**
     * The typeCode describes the source type of value; Bits does the conversion.
     */
    public static int toInt32(Object value, int typeCode) {
        return Bits.toInt32(value, typeCode);
    }
}
