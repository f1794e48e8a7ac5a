package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

/** A generator that puts a fixed text before (position 1) or after (position 0) a value. */
abstract class TextWrapper extends TextGenerator {
    protected String text;
    protected int position;

    void setText(String value) {
        text = value;
    }

    void setPosition(int value) {
        position = value;
    }

    /** The value with the text put around it. */
    public abstract String wrap(String value);

    /** Name of the encoding of the wrapped text. */
    protected abstract String getEncodingName();

    /** Separates the text from the value. */
    protected void appendSeparator(TextBuilder builder) {
        // A single space by default; subclasses override this to change or drop the separator.
        builder.append(' ');
    }

    @Override
    public String decorate(String value) {
        return wrap(value);
    }

    @Override
    protected String nextToken() {
        // A null text gives an empty token rather than null.
        return text == null ? "" : text;
    }
}
