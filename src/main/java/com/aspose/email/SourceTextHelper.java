package com.aspose.email;

import java.nio.charset.StandardCharsets;

/** Texts that mark messages converted in evaluation mode. */
final class SourceTextHelper {
    /**
     * Decoded once, when the class loads.
     */
    private static final String DEFAULT_SUBJECT = StringDecoder.decode(new byte[] {});

    private SourceTextHelper() {
    }

    /** The text of a marker stored with the message source (UTF-8), or null. */
    static String decodeText(byte[] source) {
        // Null gives null; malformed UTF-8 sequences become U+FFFD and do not throw.
        return source == null ? null : new String(source, StandardCharsets.UTF_8);
    }

    /** The marker added to the subject of a message converted in evaluation mode. */
    static String getDefaultSubject() {
        return DEFAULT_SUBJECT;
    }
}
