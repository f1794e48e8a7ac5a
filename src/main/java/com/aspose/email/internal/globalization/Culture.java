/*
 * Static shortcuts that delegate to CultureInfo; the default culture is the invariant one, not the
 * JVM's current locale.
 */
package com.aspose.email.internal.globalization;

/**
 * Current and invariant culture access.
 */
public final class Culture {
    private Culture() {
    }

    public static CultureInfo getCurrentCulture() {
        return CultureInfo.getCurrentCulture();
    }

    public static CultureInfo getInvariantCulture() {
        return CultureInfo.getInvariantCulture();
    }

    public static CultureInfo getDefault() {
        return CultureInfo.getInvariantCulture();
    }
}
