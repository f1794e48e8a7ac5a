/*
 * Implements System.Convert-style conversions on plain Java values: base64 and hex text, 16-byte
 * guid text, value-to-text, parsing, and the Convert.ToXxx family. Most numeric targets go through
 * toInt64, which trims strings, rounds floating values half to even and throws ArithmeticException
 * when a value is out of range. toInt32, toInt16, toUInt32 and toByte add their own range checks
 * on top. Many methods are aliases that only call another one.
 */
package com.aspose.email.internal.lang;

import java.math.BigDecimal;
import java.util.Base64;
import java.util.Locale;

/**
 * System.Convert: base type conversions, base64 and hex text.
 */
public final class ConversionHelper {
    private ConversionHelper() {
    }

    ///#region Base64

    public static String toBase64(byte[] data) {
        // Uses the standard alphabet with '=' padding and no line breaks; a null array throws
        // NullPointerException from the encoder.
        return Base64.getEncoder().encodeToString(data);
    }

    public static String toBase64String(byte[] data) {
        return toBase64(data);
    }

    public static String encode(byte[] data) {
        return toBase64(data);
    }

    public static String encodeBytes(byte[] data) {
        return toBase64(data);
    }

    public static String bytesToString(byte[] data) {
        return toBase64(data);
    }

    /** Base64 with options; option 1 (InsertLineBreaks) breaks lines every 76 chars with CRLF. */
    public static String decodeString(byte[] data, int options) {
        if ((options & 1) == 0) {
            return toBase64(data);
        }
        // Without flag 1 the output is one unbroken line. With it, the text is split into lines of
        // 76 chars joined by CRLF, with no CRLF after the last line.
        return Base64.getMimeEncoder(76, new byte[]{'\r', '\n'}).encodeToString(data);
    }

    /** Convert.FromBase64String: whitespace is ignored, anything else invalid throws. */
    public static byte[] fromBase64(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        // Only space, tab, CR and LF are dropped, so "QU JD" decodes like "QUJD". Any other
        // whitespace, or a bad length, reaches the decoder and becomes the
        // IllegalArgumentException below.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                sb.append(c);
            }
        }
        try {
            return Base64.getDecoder().decode(sb.toString());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("The input is not a valid Base-64 string.", e);
        }
    }

    public static byte[] fromBase64String(String s) {
        return fromBase64(s);
    }

    public static byte[] decode(String s) {
        return fromBase64(s);
    }

    public static byte[] decodeToBytes(String s) {
        return fromBase64(s);
    }

    public static byte[] parseBytes(String s) {
        return fromBase64(s);
    }

    public static byte[] stringToBytes(String s) {
        return fromBase64(s);
    }

    public static byte[] toBytes(String s) {
        return fromBase64(s);
    }

    public static byte[] toByteArray(String s) {
        return fromBase64(s);
    }

    ///#endregion

    ///#region Hex and guid text

    public static String toHexString(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // (b >> 4) & 15 masks off sign extension, so byte -1 becomes "FF". Digits are
            // uppercase here, unlike in toGuidString.
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 15, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 15, 16)));
        }
        return sb.toString();
    }

    public static byte[] fromHexString(String s) {
        if (s.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex string must have an even length.");
        }
        byte[] data = new byte[s.length() / 2];
        for (int i = 0; i < data.length; i++) {
            // Each pair is parsed in base 16, so "0aFF" gives bytes 10 and -1, and a non-hex pair
            // throws NumberFormatException.
            data[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    /** Guid text ("D" format) of 16 bytes in Guid layout (first three fields little-endian). */
    public static String toGuidString(byte[] b) {
        StringBuilder sb = new StringBuilder(36);
        // Entries of -1 write hyphens. Bytes 0-3, 4-5 and 6-7 are written reversed and bytes 8-15
        // in order, so bytes 0x00 to 0x0F give "03020100-0504-0706-0809-0a0b0c0d0e0f" in
        // lowercase. At least 16 bytes are needed.
        int[] order = {3, 2, 1, 0, -1, 5, 4, -1, 7, 6, -1, 8, 9, -1, 10, 11, 12, 13, 14, 15};
        for (int i : order) {
            if (i < 0) {
                sb.append('-');
            } else {
                sb.append(Character.forDigit((b[i] >> 4) & 15, 16)).append(Character.forDigit(b[i] & 15, 16));
            }
        }
        return sb.toString();
    }

    ///#endregion

    ///#region Text of values

    public static String asString(Integer value) {
        // A null Integer gives "" rather than "null".
        return value == null ? "" : value.toString();
    }

    public static String formatInteger(Integer value) {
        return asString(value);
    }

    public static String toText(Object value) {
        return StringHelper.toText(value);
    }

    public static String toString(int value) {
        return Integer.toString(value);
    }

    public static String convertToString(Object value) {
        return StringHelper.toText(value);
    }

    ///#endregion

    ///#region Parsing

    public static int parseInt(String s) {
        return GenderFormatter.parse(s);
    }

    public static int parseInteger(String s) {
        return GenderFormatter.parse(s);
    }

    public static long parseInt64(String s) {
        String t = s.trim();
        // The text is trimmed, then one leading '+' is removed before Long.parseLong; bad text
        // throws NumberFormatException.
        return Long.parseLong(t.startsWith("+") ? t.substring(1) : t);
    }

    public static DecimalHelper parseDecimal(String s) {
        return DecimalHelper.parse(s, 111);
    }

    public static byte parseByte(String s, int radix) {
        // Parses the trimmed text in the given radix and narrows it to a byte: "FF" in base 16
        // gives -1, and "100" in base 16 is 256, which wraps to 0.
        return (byte) Integer.parseInt(s.trim(), radix);
    }

    public static int parseIntRadix(String s, int radix) {
        return toInt32(s, radix);
    }

    ///#endregion

    ///#region Convert.ToXxx

    private static Object unwrap(Object value) {
        if (value instanceof String) {
            return ((String) value).trim();
        }
        return value;
    }

    public static boolean toBoolean(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            // Accepts only "True" or "False" after trimming, in any case; other text throws.
            // Numbers, including DecimalHelper values, are true when non-zero.
            String s = ((String) value).trim();
            if (s.equalsIgnoreCase("True")) {
                return true;
            }
            if (s.equalsIgnoreCase("False")) {
                return false;
            }
            throw new IllegalArgumentException("String was not recognized as a valid Boolean.");
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof DecimalHelper) {
            return ((DecimalHelper) value).getNumber().signum() != 0;
        }
        throw new ClassCastException("Invalid cast to Boolean.");
    }

    public static long booleanToLong(Boolean value) {
        return value != null && value ? 1L : 0L;
    }

    public static long fromBoolean(boolean value) {
        return value ? 1L : 0L;
    }

    public static int toInt32(boolean value) {
        return value ? 1 : 0;
    }

    public static int toInt32(char value) {
        return value;
    }

    public static int toInt32(int value) {
        return value;
    }

    public static int toInt32(String s) {
        // Null gives 0 without parsing. Overload resolution sends String-typed arguments here
        // rather than to toInt32(Object), including the call from convert.
        return s == null ? 0 : GenderFormatter.parse(s);
    }

    /** Convert.ToInt32(string, fromBase) for bases 2, 8, 10 and 16. */
    public static int toInt32(String s, int fromBase) {
        String t = s.trim();
        if (fromBase == 16 && (t.startsWith("0x") || t.startsWith("0X"))) {
            t = t.substring(2);
        }
        if (fromBase == 10) {
            return Integer.parseInt(t);
        }
        // Bases other than 10 parse as a long and then narrow, so "FFFFFFFF" in base 16 gives -1;
        // a leading "0x" is stripped first. Base 10 uses Integer.parseInt, which throws on
        // overflow.
        return (int) Long.parseLong(t, fromBase);
    }

    /** Convert.ToInt32(object): floating values round half to even; strings are parsed. */
    public static int toInt32(Object value) {
        long v = toInt64(value);
        // In toInt64, 2.5 rounds to 2 and 3.5 to 4; a value of 3000000000 fails this Int32 range
        // check.
        if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE) {
            throw new ArithmeticException("Value was either too large or too small for an Int32.");
        }
        return (int) v;
    }

    public static short toInt16(Object value) {
        long v = toInt64(value);
        if (v < Short.MIN_VALUE || v > Short.MAX_VALUE) {
            throw new ArithmeticException("Value was either too large or too small for an Int16.");
        }
        return (short) v;
    }

    public static long toUInt32(Object value) {
        long v = toInt64(value);
        // Returns a long so the full unsigned range 0 to 4294967295 fits; -1 throws.
        if (v < 0 || v > 0xFFFFFFFFL) {
            throw new ArithmeticException("Value was either too large or too small for a UInt32.");
        }
        return v;
    }

    public static byte toByte(Object value) {
        long v = toInt64(value);
        if (v < 0 || v > 255) {
            throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
        }
        // 255 passes the check and is stored as byte -1.
        return (byte) v;
    }

    public static long toLong(Object value) {
        return toInt64(value);
    }

    public static long toInt64(Object value) {
        // Strings are trimmed first, so " 42 " gives 42. The order of the checks matters:
        // Character and Boolean are not Numbers, and Double and Float must round before the
        // generic Number branch, which would truncate them with longValue.
        value = unwrap(value);
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof Character) {
            return (Character) value;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            double r = Math.rint(d);
            // NaN throws, and so do both infinities, because rint leaves them beyond Long's
            // limits.
            if (Double.isNaN(d) || r < Long.MIN_VALUE || r > Long.MAX_VALUE) {
                throw new ArithmeticException("Value was either too large or too small for an Int64.");
            }
            return (long) r;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof DecimalHelper) {
            // Rounds half to even, then longValueExact throws ArithmeticException when the result
            // does not fit a long.
            return ((DecimalHelper) value).getNumber().setScale(0, java.math.RoundingMode.HALF_EVEN).longValueExact();
        }
        if (value instanceof String) {
            return parseInt64((String) value);
        }
        throw new ClassCastException("Invalid cast from " + value.getClass().getSimpleName() + " to Int64.");
    }

    public static char toChar(Object value) {
        if (value instanceof Character) {
            return (Character) value;
        }
        // A one-char string is that char, so "7" gives '7' rather than char 7. Longer strings go
        // through toInt64, so "65" gives 'A'.
        if (value instanceof String && ((String) value).length() == 1) {
            return ((String) value).charAt(0);
        }
        long v = toInt64(value);
        if (v < 0 || v > 0xFFFF) {
            throw new ArithmeticException("Value was either too large or too small for a character.");
        }
        return (char) v;
    }

    public static double toDouble(Object value) {
        return toDouble(value, null);
    }

    /** Convert.ToDouble; strings are read with the invariant '.' separator. */
    public static double toDouble(Object value, Object provider) {
        value = unwrap(value);
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof DecimalHelper) {
            return ((DecimalHelper) value).getNumber().doubleValue();
        }
        if (value instanceof String) {
            try {
                // Double.parseDouble accepts only '.' as the decimal separator, so "1,5" fails
                // with the format error below.
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Input string was not in a correct format.", e);
            }
        }
        throw new ClassCastException("Invalid cast to Double.");
    }

    public static float toSingle(Object value) {
        return (float) toDouble(value);
    }

    public static DecimalHelper toDecimal(Object value) {
        value = unwrap(value);
        if (value == null) {
            // A null value yields a new DecimalHelper from its no-argument constructor.
            return new DecimalHelper();
        }
        if (value instanceof DecimalHelper) {
            return ((DecimalHelper) value).copy();
        }
        if (value instanceof Double || value instanceof Float) {
            // Double and Float go through fromDouble here; otherwise the Number branch below would
            // truncate them with longValue.
            return DecimalHelper.fromDouble(((Number) value).doubleValue());
        }
        if (value instanceof Number) {
            return DecimalHelper.fromLong(((Number) value).longValue());
        }
        if (value instanceof Boolean) {
            return DecimalHelper.fromInt((Boolean) value ? 1 : 0);
        }
        if (value instanceof String) {
            // Uses style 111, the same value parseDecimal passes.
            return DecimalHelper.parse((String) value, 111);
        }
        throw new ClassCastException("Invalid cast to Decimal.");
    }

    /** Convert.ChangeType of text to a primitive, string or decimal type. */
    public static Object convert(String text, Class<?> type, Object provider) {
        if (type == String.class || type == Object.class) {
            // Object counts as no conversion, so the text itself is returned. Each other branch
            // calls the matching toXxx; for example, Short.class runs toInt16(Object), which
            // range-checks. Both the boxed and the primitive Class objects are accepted.
            return text;
        }
        if (type == Integer.class || type == int.class) {
            return toInt32(text);
        }
        if (type == Long.class || type == long.class) {
            return toInt64(text);
        }
        if (type == Short.class || type == short.class) {
            return toInt16(text);
        }
        if (type == Byte.class || type == byte.class) {
            return toByte(text);
        }
        if (type == Boolean.class || type == boolean.class) {
            return toBoolean(text);
        }
        if (type == Double.class || type == double.class) {
            return toDouble(text);
        }
        if (type == Float.class || type == float.class) {
            return toSingle(text);
        }
        if (type == Character.class || type == char.class) {
            return toChar(text);
        }
        // Checked with isAssignableFrom, so subclasses of DecimalHelper are accepted too, though
        // toDecimal is what builds the value.
        if (DecimalHelper.class.isAssignableFrom(type)) {
            return toDecimal(text);
        }
        if (type == BigDecimal.class) {
            return new BigDecimal(text.trim());
        }
        // Any other type, such as java.util.Date, throws ClassCastException naming the lowercased
        // class name.
        throw new ClassCastException("Invalid cast from String to " + type.getName().toLowerCase(Locale.ROOT));
    }

    ///#endregion
}
