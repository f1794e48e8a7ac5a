package com.aspose.email.internal.reflection;

import com.aspose.email.internal.lang.TypeInfo;

/**
 * Runtime type lookups.
 */
public final class TypeHelper {
    /**
     * No instances; the class only holds static lookups.
     */
    private TypeHelper() {
    }

    /** The runtime type of the class, comparable by reference with an object's runtime type. */
    public static TypeInfo GetType(Class<?> type) {
        return TypeInfo.of(type);
    }
}
