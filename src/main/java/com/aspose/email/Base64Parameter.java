package com.aspose.email;

/** A parameter that holds base64 data. */
class Base64Parameter extends HeaderParameter {
    private final String value;

    Base64Parameter(String value) {
        // The value is kept as given; getValue returns it unchanged.
        super(propertyNameU);
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
