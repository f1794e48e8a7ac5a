package com.aspose.email.internal.core;

import com.aspose.email.internal.lang.StringFormatUtil;

/**
 * Byte.ToString(format).
 */
public final class ByteHelper {
    private ByteHelper() {
    }

    public static String toString(byte value, String format) {
        return StringFormatUtil.formatValue(Byte.valueOf(value), format);
    }
}
