/*
 * Gives the decimal text of an int through Integer.toString.
 */
package com.aspose.email.internal.core;

/**
 * Int32 text.
 */
public final class Converter {
    private Converter() {
    }

    public static String toText(int value) {
        return Integer.toString(value);
    }
}
