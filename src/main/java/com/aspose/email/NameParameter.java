package com.aspose.email;

/** The CN (common name) parameter of a calendar user property (RFC 5545 3.2.2). */
class NameParameter extends HeaderParameter {
    private static final String NAME = "CN";

    private final String value;

    NameParameter(String value) {
        super(NAME);
        // The value is kept as HeaderUtil.unquote returns it, and getValue gives that form back.
        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
