package com.aspose.email;

import com.aspose.email.internal.io.StringReader;
import com.aspose.email.internal.text.TextBuilder;

/** Reads the text gathered in a builder (the text as it was when the reader was made). */
class BuilderReader extends StringReader {
    BuilderReader(TextBuilder builder) {
        // A null builder fails here with a NullPointerException, before the reader exists.
        super(builder.toString());
    }
}
