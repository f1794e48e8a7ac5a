package com.aspose.email.internal.io;

import com.aspose.email.system.IDisposable;

/**
 * A reader of characters. Subclasses supply read() and peek(); lines end at "\n", "\r" or
 * "\r\n", which are not part of the line.
 */
public abstract class TextReader implements IDisposable {
    /** The next character, or -1 at the end. */
    public abstract int read();

    /** The next character without consuming it, or -1 at the end. */
    public abstract int peek();

    /**
     * Stops early at the end and returns how many chars were stored; this is 0, not -1, at the
     * end.
     */
    public int read(char[] buffer, int index, int count) {
        int n = 0;
        while (n < count) {
            int c = read();
            if (c < 0) {
                break;
            }
            buffer[index + n++] = (char) c;
        }
        return n;
    }

    /** The next line, or null at the end. */
    public String readLine() {
        int c = read();
        // A final line terminator yields no empty line: "a\n" gives "a", then null.
        if (c < 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        while (c >= 0 && c != '\n' && c != '\r') {
            sb.append((char) c);
            c = read();
        }
        // Peeking keeps "\r\n" as one terminator: "a\r\rb" gives "a", "", "b", while "a\r\nb"
        // gives "a", "b".
        if (c == '\r' && peek() == '\n') {
            read();
        }
        return sb.toString();
    }

    public String readToEnd() {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = read()) >= 0) {
            sb.append((char) c);
        }
        return sb.toString();
    }

    /**
     * Does nothing here; dispose calls it, so subclasses only override close.
     */
    public void close() {
    }

    @Override
    public void dispose() {
        close();
    }
}
