/*
 * A header parameter created with the name propertyNameH whose value is set once when the object
 * is built and never changed; five shared instances are prebuilt at class load.
 */
package com.aspose.email;

/** A parameter with one of a set of known values. */
class EnumParameter extends HeaderParameter {
    static final EnumParameter first = new EnumParameter(StringDecoder.decode(new byte[] {}));
    static final EnumParameter second = new EnumParameter(StringDecoder.decode(new byte[] {}));
    static final EnumParameter third = new EnumParameter(StringDecoder.decode(new byte[] {}));
    static final EnumParameter fourth = new EnumParameter(StringDecoder.decode(new byte[] {}));
    static final EnumParameter fifth = new EnumParameter(StringDecoder.decode(new byte[] {}));

    private final String value;

    EnumParameter(String value) {
        super(propertyNameH);
        // The text is unquoted once, here, so getValue returns the stored result without parsing
        // it again.
        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
