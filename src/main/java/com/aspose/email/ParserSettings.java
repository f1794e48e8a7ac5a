package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/** Settings of reading message headers: the charset of 8-bit header text. */
class ParserSettings {
    /**
     * Null is allowed and stored as is; it means no charset was given.
     */
    private final StringEncoder charset;

    ParserSettings(StringEncoder charset) {
        this.charset = charset;
    }

    /** The charset of header text that declares none; null for the parser's default. */
    StringEncoder getCharset() {
        return charset;
    }
}
