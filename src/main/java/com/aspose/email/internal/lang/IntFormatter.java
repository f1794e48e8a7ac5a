/*
 * Formats an Int32 as decimal text through Integer.toString.
 */
package com.aspose.email.internal.lang;

/**
 * Int32.ToString.
 */
public final class IntFormatter {
    private IntFormatter() {
    }

    public static String format(int value) {
        return Integer.toString(value);
    }
}
