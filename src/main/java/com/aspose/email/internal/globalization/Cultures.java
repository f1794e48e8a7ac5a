package com.aspose.email.internal.globalization;

import com.aspose.email.system.IFormatProvider;

/**
 * Shortcuts to the cultures the library formats and compares with.
 */
public final class Cultures {
    private Cultures() {
    }

    public static CultureInfo getCurrent() {
        return CultureInfo.getCurrentCulture();
    }

    /** The culture used where the code names no culture: the invariant one. */
    public static CultureInfo getDefault() {
        // Keeps output independent of the JVM locale.
        return CultureInfo.getInvariantCulture();
    }

    public static IFormatProvider getFormatProvider() {
        return CultureInfo.getInvariantCulture();
    }
}
