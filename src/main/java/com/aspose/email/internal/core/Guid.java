/*
 * Delegates creation of a new GUID to PropertyGuid.newGuid and returns it as that type.
 */
package com.aspose.email.internal.core;

import com.aspose.email.internal.lang.PropertyGuid;

/**
 * Creation of random GUIDs.
 */
public final class Guid {
    private Guid() {
    }

    public static PropertyGuid newGuid() {
        return PropertyGuid.newGuid();
    }
}
