package com.aspose.email;

/** A parameter whose value is a comma separated list. */
class ListParameter extends HeaderParameter {
    private final String value;

    /**
     * The value is unquoted once here, so getValue returns the bare list.
     */
    ListParameter(String value) {
        super(propertyNameG);
        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
