/*
 * Adapts TextWriter to a TextBuilder: chars and strings written are appended to the builder, and
 * toString and getBuilder expose the text gathered so far.
 */
package com.aspose.email.internal.n;

import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.text.TextBuilder;

/**
 * A text writer that appends to a text builder.
 */
public class TextBuilderWriter extends TextWriter {
    private final TextBuilder builder;

    /**
     * Writes into a new, empty builder of its own.
     */
    public TextBuilderWriter() {
        this(new TextBuilder());
    }

    public TextBuilderWriter(TextBuilder builder) {
        // A null builder is rejected at once, so the appends below never meet null.
        if (builder == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("sb");
        }
        this.builder = builder;
    }

    public TextBuilder getBuilder() {
        return builder;
    }

    @Override
    public void write(char value) {
        builder.append(value);
    }

    @Override
    public void write(String value) {
        // A null string writes nothing instead of failing.
        if (value != null) {
            builder.append(value);
        }
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
