package com.aspose.email.internal.text;

/**
 * An available encoding as listed by the encoding registry.
 */
public interface EncodingEntry {
    String getName();

    /**
     * EncodingInfo resolves its code page again on every call.
     */
    StringEncoder getEncoding();
}
