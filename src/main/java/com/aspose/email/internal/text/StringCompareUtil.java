package com.aspose.email.internal.text;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Ordinal text replacement (the same operation as StringReplacer).
 */
public final class StringCompareUtil {
    private StringCompareUtil() {
    }

    /**
     * Passes the arguments unchanged to StringHelper.replace.
     */
    public static String replace(String text, String oldValue, String newValue) {
        return StringHelper.replace(text, oldValue, newValue);
    }
}
