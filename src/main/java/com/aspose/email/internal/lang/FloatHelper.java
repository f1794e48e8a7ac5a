/*
 * Static float helpers: hashing, tests for infinity and NaN, parsing delegated to FloatParser and
 * formatting through NumberFormatter. Each formatting method turns its provider into a FormatInfo
 * first, and the provider-less forms use the current culture. tryParseFloat wraps the radix parse
 * and reports failure through its return value instead of an exception.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.globalization.FormatInfo;
import com.aspose.email.internal.numeric.FloatParser;
import com.aspose.email.internal.numeric.NumberFormatter;
import com.aspose.email.system.IFormatProvider;

public final class FloatHelper {
    ///#region Helpers

    /// Calculates hash of float value
    public static int hashFloat(float value) {
        // Matches Float.hashCode, so all NaN values hash alike and 0.0f and -0.0f hash
        // differently.
        return Float.valueOf(value).hashCode();
    }

    public static boolean isInfinity(float value) {

        // NaN equals neither infinity, so it yields false here.
        if (value == Float.POSITIVE_INFINITY || value == Float.NEGATIVE_INFINITY) {
            return true;
        }

        return false;
    }

    public static boolean isNaN(float value) {
        // Widening to double keeps NaN as NaN, so the double test gives the float answer.
        return Double.isNaN(value);
    }

    public static boolean isNegativeInfinity(float value) {
        if (value == Float.NEGATIVE_INFINITY) {
            return true;
        }

        return false;
    }

    public static boolean isPositiveInfinity(float value) {
        if (value == Float.POSITIVE_INFINITY) {
            return true;
        }

        return false;
    }

    ///#endregion

    ///#region Parsing
    public static float parseFloat(String s) {
        return FloatParser.parse(s);
    }

    public static float parseFloatWithProvider(String s, IFormatProvider provider) {
        return FloatParser.parse(s, provider);
    }

    public static float parseFloatRadix(String s, int bas, IFormatProvider provider) {
        return FloatParser.parse(s, bas, provider);
    }
    ///#endregion

    ///#region Formatting
    public static String floatToString(float anInt) {
        // Uses the general "G" format with the current culture.
        return NumberFormatter.format("G", anInt, FormatInfo.getCurrent());
    }

    public static String floatToStringWithProvider(float anInt, IFormatProvider provider) {
        // A null format string leaves the format choice to NumberFormatter.
        return NumberFormatter.format(null, anInt, FormatInfo.fromProvider(provider));
    }

    public static String formatFloat(float n, String format, IFormatProvider provider) {
        return NumberFormatter.format(format, n, FormatInfo.fromProvider(provider));
    }

    /**
     * The style value is passed on as the second argument of parseFloatRadix.
     */
    public static boolean tryParseFloat(String s, int style, IFormatProvider provider, float[] result) {
        try {
            result[0] = parseFloatRadix(s, style, provider);
            return true;
        }
        catch (Exception ignored) {
            result[0] = 0;
            return false;
        }
    }

    ///#endregion

    public static String format(float value) {
        return floatToString(value);
    }
}
