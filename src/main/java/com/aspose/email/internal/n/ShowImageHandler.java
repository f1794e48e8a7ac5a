package com.aspose.email.internal.n;

import com.aspose.email.internal.text.TextBuilder;

/**
 * A text writer over a text builder, used by the template engine for its output.
 */
public class ShowImageHandler extends TextBuilderWriter {
    /**
     * Writes into the given builder; the base constructor rejects a null builder.
     */
    public ShowImageHandler(TextBuilder builder) {
        super(builder);
    }
}
