package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;

/**
 * Writes plain text as an HTML fragment: markup characters escaped and line ends as
 * &lt;br&gt;. In strict mode every non-ASCII character becomes a character reference;
 * otherwise only the characters the encoding cannot hold do.
 */
class WordEncoder {
    private StringEncoder encoding = StringEncoder.getUtf8();
    private boolean strict = true;

    WordEncoder() {
    }

    /** The encoding of the input text and of the output. */
    void setEncoding(StringEncoder value) {
        encoding = value;
    }

    void setStrict(boolean value) {
        strict = value;
    }

    void convert(Stream input, Stream output) {
        // The input is decoded with the same encoding the output is written in.
        String text = encoding.getString(TextEncoder.readAll(input));
        byte[] bytes = encoding.getBytes(toHtml(text));
        output.write(bytes, 0, bytes.length);
    }

    String toHtml(String text) {
        // The 32 extra chars leave room for a few entities before the builder grows.
        StringBuilder sb = new StringBuilder(text.length() + 32);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                // A carriage return is dropped and only the newline makes the break, so "\r\n" and
                // "\n" each give one <br>.
                case '\r':
                    break;
                case '\n':
                    sb.append("<br>\r\n");
                    break;
                default:
                    if (c < 128 || (!strict && canEncode(c))) {
                        sb.append(c);
                    } else if (Character.isHighSurrogate(c) && i + 1 < text.length()) {
                        sb.append("&#").append(Character.toCodePoint(c, text.charAt(++i))).append(';');
                    } else {
                        sb.append("&#").append((int) c).append(';');
                    }
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * True when the character comes back unchanged from a round trip through the encoding.
     */
    private boolean canEncode(char c) {
        String s = String.valueOf(c);
        return s.equals(encoding.getString(encoding.getBytes(s)));
    }
}
