package com.aspose.email;

/** A parameter that holds encoded binary data as text. */
class ByteArrayParameter extends HeaderParameter {
    private final String value;

    ByteArrayParameter(String value) {
        super(propertyNameF);
        // Quotes are removed once here; getValue returns the stored text.
        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
