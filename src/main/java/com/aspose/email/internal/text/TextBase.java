package com.aspose.email.internal.text;

import java.awt.Point;

/**
 * Text drawn by a metafile record: the string and its reference point.
 */
public abstract class TextBase {
    /**
     * Texts from several append calls join with no separator.
     */
    private final StringBuilder value = new StringBuilder();
    private Point position = new Point();

    /** Metafile strings are 8-bit text in the ANSI code page. */
    public static String decode(byte[] buffer, int offset, int length) {
        return StringEncoder.getDefault().getString(buffer, offset, length);
    }

    public void append(String text) {
        value.append(text);
    }

    public String getValue() {
        return value.toString();
    }

    /**
     * Returns the stored point itself, so changing it moves this text.
     */
    public Point getPosition() {
        return position;
    }

    public void setPosition(Point position) {
        this.position = position;
    }
}
