/*
 * Decodes a Base64 string by passing it unchanged to ConversionHelper.fromBase64.
 */
package com.aspose.email.internal.common;

import com.aspose.email.internal.lang.ConversionHelper;

/**
 * Convert.FromBase64String.
 */
public final class Convert {
    private Convert() {
    }

    public static byte[] fromBase64String(String s) {
        return ConversionHelper.fromBase64(s);
    }
}
