package com.aspose.email;

/** Default settings of the header parser. */
final class ParserDefaults {
    /**
     * Holds constants only and is never instantiated.
     */
    private ParserDefaults() {
    }

    /** No charset given: 8-bit header text is read with the parser's default charset. */
    static final ParserSettings DEFAULT = new ParserSettings(null);
}
