package com.aspose.email.internal.text;

/**
 * UTF-8 encoding used for XML output; the flag chooses whether a byte order mark is the preamble.
 */
public class Utf8Encoder extends Utf8Encoding {
    /**
     * Invalid bytes never throw here; the flag only chooses the preamble.
     */
    public Utf8Encoder(boolean emitIdentifier) {
        super(emitIdentifier);
    }
}
