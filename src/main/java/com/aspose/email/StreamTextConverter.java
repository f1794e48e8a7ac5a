package com.aspose.email;

/** Extracts the plain text of RTF data (see {@link StreamDecoder}). */
class StreamTextConverter extends StreamDecoder {
    /**
     * No encoding is set, so the code page comes from \ansicpg, or 1252 when there is none.
     */
    StreamTextConverter() {
    }
}
