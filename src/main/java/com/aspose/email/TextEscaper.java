package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Percent-escaping of URI text (RFC 3986): characters a URI cannot hold become %XX of their UTF-8 bytes. */
final class TextEscaper {
    /**
     * Unreserved and reserved characters of RFC 3986, plus '%', which escape checks for a valid
     * %XX first.
     */
    private static final String ALLOWED = "-._~:/?#[]@!$&'()*+,;=%";

    private TextEscaper() {
    }

    private static boolean isAllowed(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || ALLOWED.indexOf(c) >= 0;
    }

    /** Escapes the characters not allowed in a URI; reserved characters and escapes stay as they are. */
    static String escape(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A '%' not followed by two hex digits becomes %25; a valid %XX is kept, so escaping
            // an escaped text again changes nothing.
            if (c == '%' && !(i + 2 < text.length() && isHex(text.charAt(i + 1)) && isHex(text.charAt(i + 2)))) {
                sb.append("%25");
            } else if (isAllowed(c)) {
                sb.append(c);
            } else {
                int end = i + 1;
                // A high surrogate is encoded together with the char after it, so a pair gives the
                // four UTF-8 bytes of one code point, e.g. U+1F600 gives %F0%9F%98%80.
                if (Character.isHighSurrogate(c) && end < text.length()) {
                    end++;
                }
                for (byte b : text.substring(i, end).getBytes(StandardCharsets.UTF_8)) {
                    // Upper-case hex, two digits per byte, e.g. U+00E9 gives bytes C3 A9, written
                    // %C3%A9; the masks keep negative bytes in range.
                    sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                            .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
                }
                // Skips the low surrogate taken above; the loop's i++ then moves past it.
                i = end - 1;
            }
        }
        return sb.toString();
    }

    /** Escapes a file name for use as one segment of a URI path ('/', '?' and '#' escaped too). */
    static String escapeFileName(String name) {
        String escaped = escape(name);
        // escape leaves '/', '?' and '#' as they are, so they are replaced here; any '%' is
        // already escaped, so the added escapes stay single.
        return escaped == null ? null : escaped.replace("/", "%2F").replace("?", "%3F").replace("#", "%23");
    }

    /** Decodes %XX escapes; the bytes are read in the given encoding (UTF-8 when null). */
    static String unescape(String text, StringEncoder encoding) {
        // Null and text without '%' come back unchanged.
        if (text == null || text.indexOf('%') < 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // Consecutive %XX bytes are gathered and decoded together, so a multi-byte character
            // spread over several escapes decodes as one. A '%' without two hex digits is kept
            // literally.
            if (c == '%' && i + 2 < text.length() && isHex(text.charAt(i + 1)) && isHex(text.charAt(i + 2))) {
                bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 3;
                continue;
            }
            // Bytes gathered so far are decoded before the literal char is appended, keeping the
            // order.
            flush(bytes, sb, encoding);
            sb.append(c);
            i++;
        }
        // Decodes escapes that end the text.
        flush(bytes, sb, encoding);
        return sb.toString();
    }

    static String unescape(String text) {
        return unescape(text, null);
    }

    private static void flush(ByteArrayOutputStream bytes, StringBuilder sb, StringEncoder encoding) {
        if (bytes.size() == 0) {
            return;
        }
        byte[] data = bytes.toByteArray();
        sb.append(encoding != null ? encoding.getString(data) : new String(data, StandardCharsets.UTF_8));
        bytes.reset();
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }
}
