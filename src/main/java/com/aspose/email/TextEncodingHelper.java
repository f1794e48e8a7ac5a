package com.aspose.email;

/** Checks on the characters of a text. */
final class TextEncodingHelper {
    private TextEncodingHelper() {
    }

    /** True when the text holds only ASCII characters (line breaks only when allowed). */
    static boolean isAscii(String text, boolean allowLineBreaks) {
        // The handling of null and of line breaks is the one CharsetUtils.isAsciiText applies.
        return CharsetUtils.isAsciiText(text, allowLineBreaks);
    }
}
