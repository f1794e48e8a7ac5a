package com.aspose.email.internal.lang;

/**
 * Int32.Parse.
 */
public final class NumberParser {
    private NumberParser() {
    }

    public static int parse(String s) {
        return GenderFormatter.parse(s);
    }
}
