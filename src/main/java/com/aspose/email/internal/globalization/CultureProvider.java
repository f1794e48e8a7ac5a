/*
 * Both methods return the shared invariant CultureInfo, once typed as a culture and once as an
 * IFormatProvider.
 */
package com.aspose.email.internal.globalization;

import com.aspose.email.system.IFormatProvider;

/**
 * Format providers for culture-independent parsing.
 */
public final class CultureProvider {
    private CultureProvider() {
    }

    public static CultureInfo invariantCulture() {
        return CultureInfo.getInvariantCulture();
    }

    public static IFormatProvider getFormatProvider() {
        return CultureInfo.getInvariantCulture();
    }
}
