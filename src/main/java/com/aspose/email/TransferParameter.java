package com.aspose.email;

/** The transfer encoding parameter of a line: one of a set of known values. */
class TransferParameter extends HeaderParameter {
    /**
     * Shared instances made once when the class loads; their values are unquoted like any other.
     */
    static final TransferParameter first = new TransferParameter(StringDecoder.decode(new byte[] {}));
    static final TransferParameter second = new TransferParameter(StringDecoder.decode(new byte[] {}));

    private final String value;

    TransferParameter(String value) {
        super(propertyNameR);
        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
