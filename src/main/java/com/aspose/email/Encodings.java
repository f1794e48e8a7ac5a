package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/** Shortcuts to the default encodings and line end (the lookups are in {@link EncodingFactory}). */
final class Encodings {
    private static final String NEW_LINE = "\r\n";

    private Encodings() {
    }

    static StringEncoder getDefault() {
        return StringEncoder.getDefault();
    }

    static StringEncoder getSystemEncoding() {
        return EncodingFactory.getSystemEncoding();
    }

    static StringEncoder encodingForCodePage(int codePage) {
        return EncodingFactory.encodingForCodePage(codePage);
    }

    static StringEncoder getEncoding(int codePage) {
        return EncodingFactory.encodingForCodePage(codePage);
    }

    /** The MIME charset name of the encoding. */
    static String getCharsetName(StringEncoder encoding) {
        return encoding.getCharsetName();
    }

    static String getDefaultName() {
        return getDefault().getCharsetName();
    }

    static short getDefaultCodePageId() {
        return EncodingFactory.getDefaultCodePageId();
    }

    /** Comparison mode of the string helpers: ordinal, ignoring case. */
    static short getIgnoreCaseComparison() {
        return 5;
    }

    /** The line end of text the library writes (CR LF). */
    static String getNewLine() {
        return NEW_LINE;
    }

    static String newLine() {
        return NEW_LINE;
    }

    static String lineBreak() {
        return NEW_LINE;
    }
}
