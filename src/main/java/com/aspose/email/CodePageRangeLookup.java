/*
 * Answers, one char at a time, whether a char fits the selected code page: setCodePage looks up a
 * charset encoder once and canEncode consults it, while the Unicode code pages need no encoder.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/** Tells whether a char can be written in a given code page. */
class CodePageRangeLookup {
    /**
     * 1200 is one of the Unicode code pages, so canEncode works before any setCodePage call.
     */
    private int codePage = 1200;
    private CharsetEncoder encoder;

    /** Selects the code page; the Unicode code pages can encode every char. */
    void setCodePage(int value) {
        codePage = value;
        encoder = null;
        if (!isUnicode(value)) {
            try {
                Charset charset = StringEncoder.toCharset(StringEncoder.getEncoding(value));
                encoder = charset == null ? null : charset.newEncoder();
            } catch (RuntimeException e) {
                // A failed lookup leaves no encoder, which narrows canEncode to ASCII.
                encoder = null;
            }
        }
    }

    int getCodePage() {
        return codePage;
    }

    boolean canEncode(char c) {
        if (isUnicode(codePage)) {
            return !Character.isSurrogate(c);
        }
        if (encoder == null) {
            // For example 'A' (0x41) passes and 'é' (0xE9) does not.
            return c < 0x80;
        }
        return encoder.canEncode(c);
    }

    private static boolean isUnicode(int cp) {
        switch (cp) {
            case 1200:
            case 1201:
            case 12000:
            case 12001:
            case 65000:
            case 65001:
                return true;
            default:
                return false;
        }
    }
}
