package com.aspose.email.internal.decoding;

/**
 * Input and output of a byte decoder step: the bytes with the read position and end, and the
 * chars written, into an array or only counted when there is none.
 */
public class DecodeBuffer {
    public final byte[] bytes;
    public int position;
    final int end;
    final boolean flush;
    private final char[] chars;
    private final int charStart;
    /**
     * Chars written so far; they are counted even when there is no array.
     */
    int charCount;

    DecodeBuffer(byte[] bytes, int position, int end, char[] chars, int charStart, boolean flush) {
        this.bytes = bytes;
        this.position = position;
        this.end = end;
        this.chars = chars;
        this.charStart = charStart;
        this.flush = flush;
    }

    /** True while there are bytes left to read. */
    public boolean hasNext() {
        return position < end;
    }

    /** True when at least count bytes are left. */
    public boolean hasRemaining(int count) {
        // Lets a decoder check that a multi-byte sequence is complete before reading it.
        return position + count <= end;
    }

    public void writeChar(char ch) {
        if (chars != null) {
            // The check comes before the write, so a full array throws instead of being written
            // past its end.
            if (charStart + charCount >= chars.length)
                throw new com.aspose.email.system.exceptions.ArgumentException(
                        "The output char buffer is too small to contain the decoded characters.", "chars");
            chars[charStart + charCount] = ch;
        }
        charCount++;
    }
}
