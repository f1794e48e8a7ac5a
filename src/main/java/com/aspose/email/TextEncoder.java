/*
 * Converts a byte stream of plain text into an RTF document written to another stream. convert
 * decodes the whole input with the current encoding, which is UTF-8 unless setEncoding was called
 * first. toRtf then puts the text between a fixed header and a closing paragraph, and
 * appendEscaped rewrites each character. The result is written as US-ASCII bytes, which holds
 * because appendEscaped emits only characters below 128.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes plain text as an RTF document: paragraphs at line ends, tabs kept, special
 * characters escaped and non-ASCII characters as \\u escapes. The output is ASCII.
 */
class TextEncoder {
    private static final String HEADER =
            "{\\rtf1\\ansi\\ansicpg1252\\deff0{\\fonttbl{\\f0\\fswiss\\fcharset0 Arial;}}\\uc1\\pard\\f0\\fs20 ";

    private StringEncoder encoding = StringEncoder.getUtf8();

    TextEncoder() {
    }

    /** The encoding of the input text. */
    void setEncoding(StringEncoder value) {
        encoding = value;
    }

    void convert(Stream input, Stream output) {
        String text = encoding.getString(readAll(input));
        byte[] rtf = toRtf(text).getBytes(StandardCharsets.US_ASCII);
        output.write(rtf, 0, rtf.length);
    }

    static byte[] readAll(Stream input) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer, 0, buffer.length)) > 0) {
            data.write(buffer, 0, read);
        }
        return data.toByteArray();
    }

    static String toRtf(String text) {
        StringBuilder sb = new StringBuilder(text.length() + HEADER.length() + 16);
        sb.append(HEADER);
        appendEscaped(sb, text);
        sb.append("\\par\r\n}");
        return sb.toString();
    }

    /** Appends the text with RTF escapes. */
    static void appendEscaped(StringBuilder sb, String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                case '{':
                case '}':
                    sb.append('\\').append(c);
                    break;
                // Carriage returns are dropped so that a CRLF pair gives one \par from its '\n'; a
                // lone '\r' gives no break at all.
                case '\r':
                    break;
                case '\n':
                    sb.append("\\par\r\n");
                    break;
                case '\t':
                    sb.append("\\tab ");
                    break;
                default:
                    if (c < 128) {
                        sb.append(c);
                    } else {
                        sb.append("\\u").append((int) (short) c).append('?');
                    }
                    break;
            }
        }
    }
}
