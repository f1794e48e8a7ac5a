/*
 * Every method passes straight to BooleanParser. Formatting gives "True" or "False", and tryParse
 * follows BooleanParser's rules for case, surrounding whitespace and null.
 */
package com.aspose.email.internal.lang;

/**
 * Boolean text in the .NET form.
 */
public final class BooleanHelper {
    private BooleanHelper() {
    }

    public static String format(boolean value) {
        return BooleanParser.booleanToString(value);
    }

    public static String toText(boolean value) {
        return BooleanParser.booleanToString(value);
    }

    public static String valueOf(boolean value) {
        return BooleanParser.booleanToString(value);
    }

    public static boolean tryParse(String value, boolean[] result) {
        return BooleanParser.tryParse(value, result);
    }
}
