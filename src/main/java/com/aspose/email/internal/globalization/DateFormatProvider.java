/*
 * Returns the shared invariant CultureInfo as an IFormatProvider, whose number format is the fixed
 * invariant one.
 */
package com.aspose.email.internal.globalization;

import com.aspose.email.system.IFormatProvider;

/**
 * Provider for culture-independent date parsing.
 */
public final class DateFormatProvider {
    private DateFormatProvider() {
    }

    public static IFormatProvider getInvariant() {
        return CultureInfo.getInvariantCulture();
    }
}
