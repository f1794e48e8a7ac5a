/*
 * Static ordinal text replacement that hands every call to StringHelper.replace; the private
 * constructor prevents instances.
 */
package com.aspose.email.internal.text;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Ordinal text replacement.
 */
public final class StringReplacer {
    private StringReplacer() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringHelper.replace(text, oldValue, newValue);
    }
}
