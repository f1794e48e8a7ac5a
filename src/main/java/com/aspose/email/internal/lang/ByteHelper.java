package com.aspose.email.internal.lang;

import com.aspose.email.internal.numeric.ByteParser;
import com.aspose.email.internal.numeric.NumberFormatter;
import com.aspose.email.system.IFormatProvider;

public final class ByteHelper {
    ///#region Helpers

    /**
     * Combines the byte with itself shifted left by eight bits
     *
     * @param x
     * @return int
     */
    public static int expandByte(byte x) {
        // The shift binds tighter than XOR; the byte is taken as its unsigned value first.
        return (x & 0xFF) ^ (x & 0xFF) << 8;
    }
    ///#endregion

    ///#region Parsing

    public static byte parseByte(String s, int style, IFormatProvider provider) {
        return ByteParser.parse(s, style, provider);
    }
    ///#endregion

    ///#region Formatting

    public static String formatByte(byte value, String format, IFormatProvider provider) {
        return NumberFormatter.format(format, value, provider);
    }

    ///#endregion

    ///#region Added members

    public static String format(byte value, String format) {
        return NumberFormatter.format(format, value, null);
    }

    /** Byte.TryParse of decimal text (0-255). */
    public static boolean tryParse(String s, byte[] result) {
        result[0] = 0;
        if (s == null) {
            return false;
        }
        try {
            result[0] = ByteParser.parse(s, 7, null);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    ///#endregion
}
