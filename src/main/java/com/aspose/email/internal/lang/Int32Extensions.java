/*
 * Parses Int32 text by delegating to GenderFormatter.parse.
 */
package com.aspose.email.internal.lang;

/**
 * Int32.Parse.
 */
public final class Int32Extensions {
    private Int32Extensions() {
    }

    public static int parse(String s) {
        return GenderFormatter.parse(s);
    }
}
