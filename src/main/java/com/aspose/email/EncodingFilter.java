package com.aspose.email;

/** Decides which chars an output writer must escape, and writes their escapes. */
abstract class EncodingFilter {
    /** True when every char outside ASCII is to be escaped. */
    abstract boolean escapesNonAscii();

    /**
     * A table indexed by char code; a char whose entry has a bit of the mask set must be escaped.
     * @param mask receives the mask in mask[0]
     */
    abstract byte[] getEscapeTable(byte[] mask);

    /** True when the (non-ASCII) char must be escaped. */
    abstract boolean mustEscape(char c);

    /**
     * Writes the escape of c into buffer at position[0] and advances it.
     * @return false when the escape does not fit before limit
     */
    abstract boolean writeEscaped(char c, char[] buffer, int[] position, int limit);
}
