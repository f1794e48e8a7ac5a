package com.aspose.email;

/** A parameter that refers to another item (for example a related component). */
class ReferenceParameter extends HeaderParameter {
    private final String value;

    ReferenceParameter(String value) {
        super(propertyNameI);
        // The value is unquoted once, here; getValue returns the unquoted text.
        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
