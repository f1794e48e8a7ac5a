package com.aspose.email.internal.types;

import com.aspose.email.internal.lang.TypeInfo;

/**
 * Runtime type objects (typeof): the same instance as ObjectHelper.getType gives for objects of the class.
 */
public final class Class {
    private Class() {
    }

    public static TypeInfo of(java.lang.Class<?> type) {
        // Delegates to TypeInfo.of, the same lookup Bits.getTypeInfo uses.
        return TypeInfo.of(type);
    }
}
