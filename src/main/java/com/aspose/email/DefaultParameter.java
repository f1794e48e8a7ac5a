package com.aspose.email;

/** The parameter every component header line carries by default. */
class DefaultParameter extends HeaderParameter {
    private static final String NAME = StringDecoder.decode(new byte[] {});
    private static final String VALUE = StringDecoder.decode(new byte[] {});

    DefaultParameter() {
        super(NAME);
    }

    @Override
    protected String getValue() {
        return VALUE;
    }
}
