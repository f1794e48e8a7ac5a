package com.aspose.email;

/** Creates the content line object for a line name. */
abstract class ValueFactory {
    /**
     * Builds the line object for name from the raw text of its value.
     */
    public abstract HeaderField create(String name, Context context, String value);
}
