package com.aspose.email.internal.lang;

import com.aspose.email.internal.text.StringEncoder;

/**
 * Line break and default encoding of the library.
 */
public final class Encodings {
    /** The line break the library writes (CRLF, as mail formats require). */
    public static final String NEW_LINE = "\r\n";

    private Encodings() {
    }

    /**
     * Every line break accessor returns CRLF, never System.lineSeparator(), so written output is
     * the same on every host.
     */
    public static String getNewLine() {
        return NEW_LINE;
    }

    public static String newLine() {
        return NEW_LINE;
    }

    public static String lineBreak() {
        return NEW_LINE;
    }

    public static String lineSeparator() {
        return NEW_LINE;
    }

    public static String getDefault() {
        return NEW_LINE;
    }

    public static StringEncoder getSystemEncoding() {
        return StringEncoder.getSystemDefault();
    }

    public static String getDefaultName() {
        return StringEncoder.getSystemDefault().getWebName();
    }

    /**
     * Both code page methods delegate to StringEncoder.getEncoding with the same argument.
     */
    public static StringEncoder encodingForCodePage(int codePage) {
        return StringEncoder.getEncoding(codePage);
    }

    public static StringEncoder getEncoding(int codePage) {
        return StringEncoder.getEncoding(codePage);
    }

    public static String getCharsetName(StringEncoder encoding) {
        return encoding.getWebName();
    }

    /**
     * The string comparison the callers pass with it: invariant culture, ignoring case
     * (the same value as the root package's EncodingFactory.getDefaultCodePageId).
     */
    public static short getDefaultCodePageId() {
        return 3;
    }

    /** Comparison mode of the string helpers: ordinal, ignoring case. */
    public static short getIgnoreCaseComparison() {
        return 5;
    }
}
