package com.aspose.email;

/** A parameter whose value is kept as written. */
class DefaultTextParameter extends HeaderParameter {
    private final String value;

    DefaultTextParameter(String value) {
        super(propertyNameB3);
        // Kept as written, without removing quotes.
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
