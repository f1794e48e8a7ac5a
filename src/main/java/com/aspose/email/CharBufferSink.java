package com.aspose.email;

/** A bounded character buffer that an encoder fills and a reader drains. */
interface CharBufferSink extends BoundedSink {
    /** Hands out the buffered characters: buffer, start and count. */
    boolean decode(char[][] buffer, int[] index, int[] offset, int[] count);

    /** Converts the given range of buffered characters; returns the count converted. */
    int convert(int offset, int length);

    /** Drops characters the reader has used. */
    void consume(int length);

    /**
     * Adds one character given as an int code point; appendChars adds a run.
     */
    void appendChar(int codePoint);

    void appendChars(char[] chars, int index, int length);
}
