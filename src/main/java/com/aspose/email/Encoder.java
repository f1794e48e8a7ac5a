package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;

/** Percent-encoding of URI components and form values (RFC 3986). */
final class Encoder {
    private Encoder() {
    }

    private static boolean isUnreserved(int c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || c == '-' || c == '.' || c == '_' || c == '~';
    }

    private static String percentEncode(byte[] bytes, boolean spaceAsPlus) {
        // Each byte becomes at most three chars, so this capacity is always enough.
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            // Masking maps the byte to 0..255. A negative byte would otherwise fail the range
            // tests and give a wrong hex digit.
            int c = b & 0xff;
            if (isUnreserved(c)) {
                sb.append((char) c);
            } else if (spaceAsPlus && c == ' ') {
                sb.append('+');
            } else {
                // The hex digits come out in upper case. For example, byte 0xC3 gives %C3 and a
                // space gives %20.
                sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            }
        }
        return sb.toString();
    }

    /** Encodes a URI component: everything but unreserved characters becomes %XX of UTF-8. */
    static String encode(String value) {
        return value == null ? null : percentEncode(value.getBytes(StandardCharsets.UTF_8), false);
    }

    /** Encodes a URI component from the bytes of the given encoding. */
    static String encodeWith(String value, StringEncoder encoding) {
        if (value == null) {
            return null;
        }
        // A null encoding falls back to UTF-8, the same as encode.
        byte[] bytes = encoding != null ? encoding.getBytes(value) : value.getBytes(StandardCharsets.UTF_8);
        return percentEncode(bytes, false);
    }

    /** Encodes a form value (application/x-www-form-urlencoded): spaces become '+'. */
    static String urlEncode(String value) {
        // For example, "a b" gives "a+b" here, while encode gives "a%20b".
        return value == null ? null : percentEncode(value.getBytes(StandardCharsets.UTF_8), true);
    }

    /** Decodes %XX escapes (UTF-8). */
    static String decode(String value) {
        return TextEscaper.unescape(value, null);
    }

    /** The text in Unicode normalization form C. */
    static String normalize(String value) {
        return value == null ? null : Normalizer.normalize(value, Normalizer.Form.NFC);
    }
}
