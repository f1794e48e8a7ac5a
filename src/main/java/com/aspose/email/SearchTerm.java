/*
 * Holds search text in a TextBuilder that callers append to through getBuffer. It also carries an
 * optional encoding and name, which stay null unless given to a constructor or setter. toString
 * returns the accumulated text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;

class SearchTerm {

    public SearchTerm() {
        _buffer = new TextBuilder();
    }

    /**
     * The text is appended first, so later appends through getBuffer follow it.
     */
    public SearchTerm(String text) {
        _buffer = new TextBuilder();
        getBuffer().append(text);
    }

    public SearchTerm(StringEncoder encoding) {
        _buffer = new TextBuilder();
        _encoding = encoding;
    }

    private final TextBuilder _buffer;

    public final TextBuilder getBuffer() {
        return _buffer;
    }

    private StringEncoder _encoding;

    public final StringEncoder getEncoding() {
        return _encoding;
    }

    public final void setEncoding(StringEncoder value) {
        _encoding = value;
    }

    private String _name;

    public final String getName() {
        return _name;
    }

    public final void setName(String value) {
        _name = value;
    }

    @Override
    public String toString() {
        return getBuffer().toString();
    }
}
