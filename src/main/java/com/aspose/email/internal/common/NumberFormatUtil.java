/*
 * Turns a long into its plain decimal text, with no grouping or padding.
 */
package com.aspose.email.internal.common;

/**
 * Number text for diagnostics.
 */
public final class NumberFormatUtil {
    private NumberFormatUtil() {
    }

    public static String formatNumber(long value) {
        return Long.toString(value);
    }
}
