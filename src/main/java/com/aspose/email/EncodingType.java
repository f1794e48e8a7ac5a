package com.aspose.email;

/** The ENCODING parameter of a calendar or card property (RFC 5545 3.2.7). */
class EncodingType extends HeaderParameter {
    private static final String NAME = "ENCODING";

    /**
     * These are shared instances. The constructor is package-visible, so other values can still be
     * made with it.
     */
    static final EncodingType base64 = new EncodingType("BASE64");
    static final EncodingType bit8 = new EncodingType("8BIT");

    private final String value;

    EncodingType(String value) {
        super(NAME);
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
