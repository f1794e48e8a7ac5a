package com.aspose.email.internal.m;

import com.aspose.email.internal.text.StringEncoder;

/**
 * Resolves a code page number read from data to the encoding that serves it.
 */
public final class CodePageDecoder {
    private final StringEncoder encoding;

    public CodePageDecoder(int codePage) {
        // Resolved once at construction, so getInfo always returns this same encoder.
        this.encoding = StringEncoder.getEncoding(codePage);
    }

    public StringEncoder getInfo() {
        return encoding;
    }
}
