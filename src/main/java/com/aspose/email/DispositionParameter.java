package com.aspose.email;

/** The disposition parameter of a line: one of a set of known values. */
class DispositionParameter extends HeaderParameter {
    /**
     * Shared instances for the known values, unquoted when they are built.
     */
    static final DispositionParameter first = new DispositionParameter(StringDecoder.decode(new byte[] {}));
    static final DispositionParameter second = new DispositionParameter(StringDecoder.decode(new byte[] {}));

    private final String value;

    DispositionParameter(String value) {
        super(propertyNameO);
        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
