package com.aspose.email;

/** A parameter of the line header (written without a name). */
class HeaderTextParameter extends HeaderParameter {
    private final String value;

    HeaderTextParameter(String value) {
        super(StringDecoder.decode(new byte[] {}));
        // Stored as HeaderUtil.unquote returns it, not as given, so getValue returns the unquoted
        // form.
        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
