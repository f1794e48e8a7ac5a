package com.aspose.email;

// Receives the text the script compiler writes out, up to the capacity of the sink.
interface TextSink
{
    /**
     * Takes a whole code point, so a character above U+FFFF comes in one call.
     */
    void writeCodePoint(int codePoint);

    void writeString(String text);

    void writeChars(char[] data, int start, int length);

    // True when nothing more fits.
    boolean isFull();
}
