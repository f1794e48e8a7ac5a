/*
 * Wraps a Java StringBuilder behind the .NET StringBuilder surface so ported code can keep its
 * calls. Every append, insert and edit changes the one wrapped buffer and returns this, which lets
 * calls chain, and reads go straight to that buffer. Null strings and char arrays append or insert
 * as nothing, booleans write True or False, and floating values and objects go through
 * StringHelper.toText instead of Java's own formatting. appendLine and newLine always end with
 * CRLF, whatever the platform.
 */
package com.aspose.email.internal.text;

import com.aspose.email.internal.lang.StringHelper;

/**
 * A mutable string (the .NET StringBuilder): values append with their .NET text, lines end with CRLF.
 */
public class TextBuilder implements CharSequence {
    /** Line terminator of appendLine. */
    public static final String NEW_LINE = "\r\n";

    /**
     * The one buffer behind every method; it is never handed out directly.
     */
    private final StringBuilder sb;

    public TextBuilder() {
        sb = new StringBuilder();
    }

    public TextBuilder(int capacity) {
        sb = new StringBuilder(capacity);
    }

    public TextBuilder(String value) {
        // A null value starts an empty builder instead of throwing, as StringBuilder would.
        sb = new StringBuilder(value == null ? "" : value);
    }

    public TextBuilder(String value, int capacity) {
        // Capacity is raised to the value's length when it is smaller, so value "abc" with
        // capacity 1 starts at capacity 3.
        sb = new StringBuilder(Math.max(capacity, value == null ? 0 : value.length()));
        if (value != null) {
            sb.append(value);
        }
    }

    ///#region Append

    public TextBuilder append(String value) {
        // Null appends nothing, as in .NET, where StringBuilder would write the text null.
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public TextBuilder append(char value) {
        sb.append(value);
        return this;
    }

    public TextBuilder append(int value) {
        sb.append(value);
        return this;
    }

    public TextBuilder append(long value) {
        sb.append(value);
        return this;
    }

    public TextBuilder append(boolean value) {
        // .NET Boolean text: true appends True, not Java's true.
        sb.append(value ? "True" : "False");
        return this;
    }

    public TextBuilder append(double value) {
        // Formatting is left to StringHelper.toText, not Double.toString, so numbers follow the
        // shared text rules.
        sb.append(StringHelper.toText(value));
        return this;
    }

    public TextBuilder append(float value) {
        sb.append(StringHelper.toText(value));
        return this;
    }

    public TextBuilder append(char[] value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public TextBuilder append(Object value) {
        sb.append(StringHelper.toText(value));
        return this;
    }

    public TextBuilder append(char[] value, int startIndex, int count) {
        // There is no null check here: a null array or an out-of-range startIndex or count makes
        // StringBuilder throw.
        sb.append(value, startIndex, count);
        return this;
    }

    public TextBuilder append(String value, int startIndex, int count) {
        // .NET passes a count and Java an end index: startIndex 2 with count 3 becomes end 5 and
        // copies chars 2 to 4.
        sb.append(value, startIndex, startIndex + count);
        return this;
    }

    public TextBuilder appendChar(char value) {
        return append(value);
    }

    public TextBuilder appendInt(int value) {
        return append(value);
    }

    public TextBuilder appendLong(long value) {
        return append(value);
    }

    public TextBuilder appendNumber(long value) {
        return append(value);
    }

    public TextBuilder appendText(String value) {
        return append(value);
    }

    public TextBuilder appendFormat(String format, Object... args) {
        sb.append(StringHelper.format(format, args));
        return this;
    }

    public TextBuilder appendLine() {
        sb.append(NEW_LINE);
        return this;
    }

    public TextBuilder newLine() {
        return appendLine();
    }

    public TextBuilder appendLine(String value) {
        return append(value).appendLine();
    }

    public TextBuilder appendTextLine(String value) {
        return appendLine(value);
    }

    ///#endregion

    ///#region Edit

    public TextBuilder insert(int index, String value) {
        // Null inserts nothing and leaves the length unchanged.
        sb.insert(index, value == null ? "" : value);
        return this;
    }

    public TextBuilder insert(int index, char value) {
        sb.insert(index, value);
        return this;
    }

    /** Removes length chars from startIndex (.NET Remove). */
    public TextBuilder remove(int startIndex, int length) {
        // The range is checked up front so that one running past the end throws, where
        // StringBuilder.delete would cut it short; startIndex 3 with length 4 on a 5-char buffer
        // throws.
        if (startIndex < 0 || length < 0 || startIndex + length > sb.length()) {
            throw new IndexOutOfBoundsException("startIndex");
        }
        sb.delete(startIndex, startIndex + length);
        return this;
    }

    public TextBuilder replace(String oldValue, String newValue) {
        // An empty oldValue matches at every position and, with an empty replacement, would never
        // advance, so it is refused.
        if (oldValue == null || oldValue.length() == 0) {
            throw new IllegalArgumentException("oldValue");
        }
        String with = newValue == null ? "" : newValue;
        int i = sb.indexOf(oldValue);
        while (i >= 0) {
            sb.replace(i, i + oldValue.length(), with);
            // Searching resumes after the inserted text, so text added by a replacement is not
            // matched again: replacing a with aa in aa gives aaaa.
            i = sb.indexOf(oldValue, i + with.length());
        }
        return this;
    }

    public TextBuilder replace(char oldChar, char newChar) {
        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) == oldChar) {
                sb.setCharAt(i, newChar);
            }
        }
        return this;
    }

    public TextBuilder clear() {
        sb.setLength(0);
        return this;
    }

    public void setLength(int length) {
        sb.setLength(length);
    }

    public void setCharAt(int index, char c) {
        sb.setCharAt(index, c);
    }

    ///#endregion

    ///#region Read

    @Override
    public int length() {
        return sb.length();
    }

    /**
     * Same as length(), under the .NET Length property name.
     */
    public int getLength() {
        return sb.length();
    }

    public int capacity() {
        return sb.capacity();
    }

    @Override
    public char charAt(int index) {
        return sb.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return sb.subSequence(start, end);
    }

    /** Java-style substring from start to end (exclusive). */
    public String substring(int start, int end) {
        // Unlike toString(int, int), the second argument here is an exclusive end index.
        return sb.substring(start, end);
    }

    /** .NET ToString(startIndex, length). */
    public String toString(int startIndex, int length) {
        // Takes a length, not an end: toString(1, 3) becomes substring(1, 4) and returns chars 1
        // to 3.
        return sb.substring(startIndex, startIndex + length);
    }

    @Override
    public String toString() {
        return sb.toString();
    }

    ///#endregion
}
