/*
 * Parses an unsigned byte: Int64Parser reads the text as a long under the style, and values
 * outside 0 to 255 are rejected.
 */
package com.aspose.email.internal.numeric;

import com.aspose.email.system.IFormatProvider;

/**
 * Byte.Parse with NumberStyles.
 */
public final class ByteParser {
    private ByteParser() {
    }

    public static byte parse(String s, int style, IFormatProvider provider) {
        long v = Int64Parser.parse(s, style, provider);
        // For example "256" or "-1" parses as a long and fails only here.
        if (v < 0 || v > 255) {
            throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) v;
    }
}
