/*
 * Static shortcuts to the current culture and the invariant culture, both passed straight through
 * from CultureInfo; no instances are made.
 */
package com.aspose.email.internal.m;

import com.aspose.email.internal.globalization.CultureInfo;

/**
 * Current and invariant cultures.
 */
public final class CultureHelper {
    private CultureHelper() {
    }

    public static CultureInfo getCurrent() {
        return CultureInfo.getCurrentCulture();
    }

    public static CultureInfo invariant() {
        return CultureInfo.getInvariantCulture();
    }
}
