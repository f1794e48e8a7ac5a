package com.aspose.email;

/** A text parameter; quotes around the value are removed. */
class TextParameter extends HeaderParameter {
    private final String value;

    TextParameter(String value) {
        super(propertyNameC3);
        // The value is unquoted once, here, and getValue returns that unquoted form.
        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
