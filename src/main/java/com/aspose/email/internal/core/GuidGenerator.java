package com.aspose.email.internal.core;

import com.aspose.email.internal.lang.PropertyGuid;

/**
 * Creation of random GUIDs.
 */
public final class GuidGenerator {
    private GuidGenerator() {
    }

    public static PropertyGuid newGuid() {
        return PropertyGuid.newGuid();
    }
}
