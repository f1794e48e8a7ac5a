/*
 * A PropertyBase registered under the fixed name `propertyNameD`, whose value is the given text
 * with surrounding double quotes removed. Five shared instances are built when the class loads.
 */
package com.aspose.email;

class WellKnownValue extends PropertyBase {
    public static final WellKnownValue valueX = new WellKnownValue(StringDecoder.decode(new byte[] {}));
    public static final WellKnownValue valueY = new WellKnownValue(StringDecoder.decode(new byte[] {}));
    public static final WellKnownValue valueZ = new WellKnownValue(StringDecoder.decode(new byte[] {}));
    public static final WellKnownValue valueUpperA = new WellKnownValue(StringDecoder.decode(new byte[] {}));
    public static final WellKnownValue valueUpperB = new WellKnownValue(StringDecoder.decode(new byte[] {}));
    private final String value;

    public WellKnownValue(String value) {
        super(PropertyBase.propertyNameD);
        // Quotes are stripped once here, so `getValue` returns the stored text without further
        // work.
        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
