package com.aspose.email;

/** A parameter registered under the fifth parameter name; quotes around the value are removed. */
class DateParameter extends HeaderParameter {
    private final String value;

    DateParameter(String value) {
        super(propertyNameE);
        // Quotes are removed once, on construction, so getValue returns the unquoted text.
        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
