/*
 * Static helpers for long values: equality, a 32-bit hash, parsing through Int64Parser and
 * formatting through NumberFormatter. The try-parse methods return a flag and write the parsed
 * number into slot 0 of the caller's array. The formatting methods without a provider use the
 * current FormatInfo, and a null format string leaves the format choice to NumberFormatter.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.globalization.FormatInfo;
import com.aspose.email.internal.numeric.Int64Parser;
import com.aspose.email.internal.numeric.NumberFormatter;
import com.aspose.email.system.IFormatProvider;

public final class LongHelper {

    ///#region Equals and Hash

    /// Checks if two longs are equals
    public static boolean equalLongs(long num1, long num2) {
        return num1 == num2;
    }

    /// Calculates int-hash of long
    public static int hashLong(long num) {
        // XORs the low and high 32 bits, so the result equals Long.hashCode; for 0x100000002 it is
        // 2 ^ 1 = 3.
        return (int) num ^ (int) (num >> 32);
    }
    ///#endregion

    ///#region Parsing Methods

    public static boolean tryParseWithProvider(String s, int style,
                                               IFormatProvider provider, long[] result) {
        // Only the library's own Exception type is caught; other exceptions still propagate, and
        // on failure result[0] is left as it was.
        try {
            result[0] = parseLongRadixWithProvider(s, style, provider);
            return true;
        }
        catch (com.aspose.email.system.exceptions.Exception ignored) {
            return false;
        }
    }

    public static boolean tryParse(String s, long[] result) {
        // Forwards to tryParseWithProvider with 7 and the current FormatInfo.
        return tryParseWithProvider(s, 7, FormatInfo.getCurrent(), result);
    }

    public static long parseLong(String s) {
        return Int64Parser.parse(s);
    }

    public static long parseLongWithProvider(String s, IFormatProvider provider) {
        return Int64Parser.parse(s);
    }

    public static long parseLongRadix(String s, int bas) {
        return Int64Parser.parse(s, bas);
    }

    public static long parseLongRadixWithProvider(String s, int radix, IFormatProvider provider) {
        return Int64Parser.parse(s, radix, provider);
    }
    ///#endregion

    ///#region Formatting Methods
    public static String longToString(long anInt) {
        // A null format with the current culture gives the default text for the number.
        return NumberFormatter.formatLong(null, anInt, FormatInfo.getCurrent());
    }

    public static String longToStringWithProvider(long anInt, IFormatProvider provider) {
        return NumberFormatter.formatLong(null, anInt, provider);
    }

    public static String formatLong(long n, String format) {
        return NumberFormatter.formatLong(format, n, FormatInfo.getCurrent());
    }

    public static String formatLongWithProvider(long n, String format, IFormatProvider provider) {
        return NumberFormatter.formatLong(format, n, provider);
    }
    ///#endregion


    public static long parse(String s) {
        // Same as parseLong.
        return parseLong(s);
    }
}
