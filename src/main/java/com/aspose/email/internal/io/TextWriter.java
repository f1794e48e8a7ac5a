/*
 * Turns strings, objects, char ranges and {0}-style formats into single characters for the
 * subclass's write(char), so a subclass only supplies that one method. Each writeLine writes its
 * text and then the newLine string, one char at a time. flush and close do nothing here, and
 * dispose only calls close.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.IDisposable;

/**
 * A writer of characters. Subclasses supply write(char); formats use {0}-style placeholders.
 */
public abstract class TextWriter implements IDisposable {
    /**
     * Starts as the platform separator, "\n" on Linux and "\r\n" on Windows. setNewLine(null)
     * restores it instead of storing null, so writeLine never writes a null.
     */
    private String newLine = System.lineSeparator();

    public abstract void write(char value);

    public String getNewLine() {
        return newLine;
    }

    public void setNewLine(String value) {
        newLine = value == null ? System.lineSeparator() : value;
    }

    public void write(char[] buffer, int index, int count) {
        for (int i = 0; i < count; i++) {
            // There is no range check here: a bad index or count throws from the array access
            // after the chars before it are already written.
            write(buffer[index + i]);
        }
    }

    public void write(String value) {
        // A null string writes nothing, so writeLine((String) null) writes only the line ending.
        if (value != null) {
            for (int i = 0; i < value.length(); i++) {
                write(value.charAt(i));
            }
        }
    }

    public void write(Object value) {
        if (value != null) {
            write(value.toString());
        }
    }

    public void write(String format, Object arg0) {
        write(StringHelper.format(format, new Object[] {arg0}));
    }

    public void write(String format, Object arg0, Object arg1) {
        write(StringHelper.format(format, new Object[] {arg0, arg1}));
    }

    public void write(String format, Object arg0, Object arg1, Object arg2) {
        write(StringHelper.format(format, new Object[] {arg0, arg1, arg2}));
    }

    public void writeLine() {
        write(newLine);
    }

    public void writeLine(String value) {
        write(value);
        writeLine();
    }

    public void writeLine(Object value) {
        write(value);
        writeLine();
    }

    public void writeLine(String format, Object arg0) {
        writeLine(StringHelper.format(format, new Object[] {arg0}));
    }

    public void writeLine(String format, Object arg0, Object arg1) {
        writeLine(StringHelper.format(format, new Object[] {arg0, arg1}));
    }

    public void writeLine(String format, Object arg0, Object arg1, Object arg2) {
        writeLine(StringHelper.format(format, new Object[] {arg0, arg1, arg2}));
    }

    public void flush() {
    }

    public void close() {
    }

    @Override
    public void dispose() {
        close();
    }
}
