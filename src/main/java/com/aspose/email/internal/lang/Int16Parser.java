/*
 * Parses a 16-bit integer by first parsing an Int32 and then checking the short range.
 */
package com.aspose.email.internal.lang;

/**
 * Int16.TryParse.
 */
public final class Int16Parser {
    private Int16Parser() {
    }

    public static boolean tryParse(String value, short[] result) {
        int[] parsed = {0};
        result[0] = 0;
        // For example, "40000" parses as an int but exceeds 32767, so result stays 0 and false is
        // returned.
        if (!IntegerHelper.tryParse(value, parsed) || parsed[0] < Short.MIN_VALUE || parsed[0] > Short.MAX_VALUE) {
            return false;
        }
        result[0] = (short) parsed[0];
        return true;
    }
}
