/*
 * Uses a range of a char array as a key. The constructor checks the range; equals and hashCode
 * then look only at the characters in that range. So keys over different arrays or offsets with
 * the same characters are equal and hash alike. The array is shared, so changing it changes the
 * key's content and hash.
 */
package com.aspose.email;

/** A run of characters of a shared char array, compared by content. */
final class StringKey {
    private final char[] chars;
    private final int start;
    private final int length;

    StringKey(char[] chars, int start, int length) {
        if (chars == null) {
            throw new AsposeArgumentNullException("chars");
        }
        // Ranges such as start 0 with length 0 are allowed, so an empty key over any array is
        // valid.
        if (start < 0 || length < 0 || start + length > chars.length) {
            throw new AsposeArgumentOutOfRangeException("start");
        }
        this.chars = chars;
        this.start = start;
        this.length = length;
    }

    int length() {
        return length;
    }

    char charAt(int index) {
        return chars[start + index];
    }

    /**
     * The copy covers the same array range, so the copy and the original change together.
     */
    StringKey copy() {
        return new StringKey(chars, start, length);
    }

    @Override
    public String toString() {
        return new String(chars, start, length);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StringKey)) {
            return false;
        }
        StringKey other = (StringKey) obj;
        if (other.length != length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (chars[start + i] != other.chars[other.start + i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (int i = 0; i < length; i++) {
            // This is the same formula as String.hashCode, so a key hashes like the String it
            // spells.
            h = 31 * h + chars[start + i];
        }
        return h;
    }
}
