/*
 * Hands out the invariant culture as an IFormatProvider, so date parsing does not depend on the
 * current culture; no instances are made.
 */
package com.aspose.email.internal.m;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.IFormatProvider;

/**
 * Provider for culture-independent date parsing.
 */
public final class DateFormats {
    private DateFormats() {
    }

    public static IFormatProvider getInvariantFormat() {
        return CultureInfo.getInvariantCulture();
    }
}
