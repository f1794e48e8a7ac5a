/*
 * Parses Int32 text by delegating to GenderFormatter.parse.
 */
package com.aspose.email.internal.lang;

/**
 * Int32.Parse.
 */
public final class IntParser {
    private IntParser() {
    }

    public static int parse(String s) {
        return GenderFormatter.parse(s);
    }
}
