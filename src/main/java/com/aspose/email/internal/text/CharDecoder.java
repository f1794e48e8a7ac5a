package com.aspose.email.internal.text;

/**
 * Converts bytes to chars, keeping incomplete sequences for the next call.
 */
public abstract class CharDecoder {
    /** Decodes count bytes from index into chars at charIndex; returns the number of chars written. */
    public abstract int decode(byte[] bytes, int index, int count, char[] chars, int charIndex);
}
