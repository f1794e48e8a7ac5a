package com.aspose.email;

/** The VALUE parameter of a calendar property: the type of its value (RFC 5545 3.2.20). */
class ValueTypeParameter extends HeaderParameter {
    private static final String NAME = "VALUE";

    /** An attachment given inline as binary data. */
    static final ValueTypeParameter ATTACHMENT_VALUE = new ValueTypeParameter("BINARY");

    private final String value;

    /**
     * The parameter name is always VALUE; value is the type name, such as BINARY.
     */
    ValueTypeParameter(String value) {
        super(NAME);
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
