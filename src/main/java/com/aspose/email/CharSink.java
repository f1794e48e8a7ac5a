package com.aspose.email;

/**
 * Receives characters. A sink implements either the code point or the array form of each
 * pair (writeCodePoint / accept, write / feed); the other form leads to it.
 */
interface CharSink {
    /**
     * writeCodePoint and accept default to each other, so a sink must override one of them or the
     * call recurses until the stack overflows.
     */
    default void writeCodePoint(int codePoint) {
        accept(codePoint);
    }

    default void accept(int codePoint) {
        writeCodePoint(codePoint);
    }

    default void write(char[] chars, int offset, int count) {
        feed(chars, offset, count);
    }

    /** Feeds the characters one code point at a time (a surrogate pair is one code point). */
    default void feed(char[] chars, int offset, int count) {
        int end = offset + count;
        int i = offset;
        while (i < end) {
            // The end bound keeps a high surrogate at the last position from pairing with a char
            // past count.
            int cp = Character.codePointAt(chars, i, end);
            writeCodePoint(cp);
            i += Character.charCount(cp);
        }
    }

    default void write(String text) {
        write(text.toCharArray(), 0, text.length());
    }

    /** True when the sink rejected what it was fed. */
    default boolean isFailed() {
        return false;
    }

    /** True when the sink can move back over written characters. */
    default boolean canSeek() {
        return false;
    }
}
