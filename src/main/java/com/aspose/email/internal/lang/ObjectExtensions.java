/*
 * Compares object identity with == and delegates type lookup to ObjectHelper.getType.
 */
package com.aspose.email.internal.lang;

/**
 * Object.ReferenceEquals and GetType.
 */
public final class ObjectExtensions {
    private ObjectExtensions() {
    }

    public static boolean referenceEquals(Object x, Object y) {
        return x == y;
    }

    public static TypeInfo getType(Object obj) {
        return ObjectHelper.getType(obj);
    }
}
