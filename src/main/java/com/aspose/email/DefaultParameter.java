package com.aspose.email;

/** The content line a DefaultParameterHeader component carries from the start, holding its default value. */
class DefaultParameter extends HeaderField {
    private static final String NAME = StringDecoder.decode(new byte[] {});
    private static final String VALUE = StringDecoder.decode(new byte[] {});

    /**
     * Starts with the default value until setValue replaces it.
     */
    private String value = VALUE;

    DefaultParameter() {
        super(NAME);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
