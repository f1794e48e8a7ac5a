package com.aspose.email.internal.culture;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.IFormatProvider;

/**
 * The provider used to parse dates in queries (invariant culture).
 */
public final class FormatProviders {
    private FormatProviders() {
    }

    public static IFormatProvider getDefault() {
        // The invariant culture makes parsing give the same result on every machine locale.
        return CultureInfo.getInvariantCulture();
    }
}
