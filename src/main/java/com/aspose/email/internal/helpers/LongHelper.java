package com.aspose.email.internal.helpers;

import com.aspose.email.internal.lang.StringFormatUtil;

/**
 * Int64.ToString(format).
 */
public final class LongHelper {
    private LongHelper() {
    }

    public static String toString(long value, String format) {
        return StringFormatUtil.format(value, format);
    }
}
