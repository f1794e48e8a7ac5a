package com.aspose.email.internal.globalization;

/**
 * Cultures by role: current, invariant, comparison and formatting.
 */
public final class CultureContext {
    private CultureContext() {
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

    public static CultureInfo getComparisonCulture() {
        return CultureInfo.getInvariantCulture();
    }

    public static CultureInfo getFormatCulture() {
        return CultureInfo.getInvariantCulture();
    }

    public static CultureInfo getCulture(int lcid) {
        return CultureInfo.getCulture(lcid);
    }
}
