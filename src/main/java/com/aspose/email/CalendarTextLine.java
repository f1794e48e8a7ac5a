/*
 * Holds a raw content line split at its first colon into a name and a value. The value can be
 * replaced later.
 */
package com.aspose.email;

/**
 * A content line given as NAME:value text and written back as it is.
 */
class CalendarTextLine extends TextBase {
    private String value;

    CalendarTextLine(String line) {
        super(nameOf(line));
        // Splits at the first colon only. For example, "LOCATION:Room 1:2" gives the value "Room
        // 1:2". A line with no colon, or a null line, gives an empty value.
        int colon = line == null ? -1 : line.indexOf(':');
        value = colon < 0 ? "" : line.substring(colon + 1);
    }

    private static String nameOf(String line) {
        int colon = line == null ? -1 : line.indexOf(':');
        // With no colon the whole line becomes the name, and a null line gives an empty name.
        return colon < 0 ? (line == null ? "" : line) : line.substring(0, colon);
    }

    @Override
    protected void setValue(String newValue) {
        value = newValue;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
