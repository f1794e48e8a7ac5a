package com.aspose.email.internal.text;

/**
 * Converts chars to bytes, possibly across calls (flush ends the input).
 */
public abstract class CharEncoder {
    /** Encodes count chars from start into dest at offset; returns the number of bytes written. */
    public abstract int encode(char[] chars, int start, int count, byte[] dest, int offset, boolean flush);
}
