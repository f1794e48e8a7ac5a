package com.aspose.email.internal.text;

import java.nio.charset.Charset;

/**
 * Encodings by role: default text, raw header bytes and log lines.
 */
public final class TextEncoding {
    private TextEncoding() {
    }

    public static StringEncoder getDefault() {
        return StringEncoder.getDefault();
    }

    public static StringEncoder getInstance() {
        return StringEncoder.getInstance();
    }

    /** Raw header bytes map one to one to chars. */
    public static StringEncoder getHeaderEncoding() {
        return StringEncoder.getLatin1();
    }

    public static StringEncoder getLogEncoding() {
        // Log lines are UTF-8 so any character can be written, unlike the one-byte header
        // encoding.
        return StringEncoder.getUtf8();
    }

    public static Charset toCharset(StringEncoder encoding) {
        return StringEncoder.toCharset(encoding);
    }
}
