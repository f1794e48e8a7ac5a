/*
 * Wraps a GUID as a storage class identifier, adding a shared empty instance, a negated equality
 * test and a copy that keeps the ClassId type.
 */
package com.aspose.email.internal.core;

import com.aspose.email.internal.lang.PropertyGuid;

/**
 * The class identifier (CLSID) of an OLE storage: a GUID.
 */
public class ClassId extends PropertyGuid {
    public static final ClassId EMPTY = new ClassId();

    public ClassId() {
        super();
    }

    public ClassId(byte[] value) {
        super(value);
    }

    public ClassId(String text) {
        super(text);
    }

    public static boolean notEquals(PropertyGuid x, PropertyGuid y) {
        return !PropertyGuid.areEqual(x, y);
    }

    @Override
    public ClassId copy() {
        // Rebuilds the copy from the byte form so the result is a ClassId.
        return new ClassId(toByteArray());
    }
}
