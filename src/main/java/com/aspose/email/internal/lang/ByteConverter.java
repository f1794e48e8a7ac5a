package com.aspose.email.internal.lang;

/**
 * Byte text conversions and byte arrays as base64 text.
 */
public final class ByteConverter {
    private ByteConverter() {
    }

    /** Byte.ToString of an unsigned byte. */
    public static String toString(byte value) {
        // The mask reads the byte as unsigned: (byte) -1 gives "255".
        return Integer.toString(value & 0xFF);
    }

    public static String encode(byte[] data) {
        return ConversionHelper.toBase64(data);
    }

    /** Byte.Parse of decimal text (0-255). */
    public static byte toByte(String s) {
        int v = GenderFormatter.parse(s);
        // A parsed value of 256 or -1 throws here rather than wrapping.
        if (v < 0 || v > 255) {
            throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) v;
    }

    /** Byte.Parse with a NumberStyles value; 512 reads hexadecimal. */
    public static byte parseByte(String s, int style) {
        int v = GenderFormatter.parse(s, style);
        if (v < 0 || v > 255) {
            throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
        }
        // Values 128-255 map to negative bytes with the same bits: hex "FF" gives (byte) -1.
        return (byte) v;
    }
}
