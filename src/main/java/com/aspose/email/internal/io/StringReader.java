/*
 * Serves characters from a held string through a moving index. close drops the string; after that,
 * read, peek and readToEnd throw ObjectDisposedException, while close itself may be called again.
 */
package com.aspose.email.internal.io;

/**
 * Reads characters from a string.
 */
public class StringReader extends TextReader {
    private String text;
    private int position;

    public StringReader(String text) {
        if (text == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("s");
        }
        this.text = text;
    }

    private String text() {
        if (text == null) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException("Cannot read from a closed TextReader.");
        }
        return text;
    }

    @Override
    public int read() {
        String s = text();
        return position < s.length() ? s.charAt(position++) : -1;
    }

    @Override
    public int peek() {
        String s = text();
        return position < s.length() ? s.charAt(position) : -1;
    }

    @Override
    public String readToEnd() {
        String s = text();
        // Returns everything from the index on, or "" when already at the end. The index then sits
        // at the end, so later reads give -1.
        String rest = s.substring(position);
        position = s.length();
        return rest;
    }

    @Override
    public void close() {
        text = null;
    }
}
