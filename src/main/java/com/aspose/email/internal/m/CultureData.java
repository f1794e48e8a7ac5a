/*
 * Gives the invariant culture through one static accessor; the class cannot be instantiated.
 */
package com.aspose.email.internal.m;

import com.aspose.email.internal.globalization.CultureInfo;

/**
 * The invariant culture.
 */
public final class CultureData {
    private CultureData() {
    }

    public static CultureInfo getInvariant() {
        return CultureInfo.getInvariantCulture();
    }
}
