package com.aspose.email;

/**
 * A calendar content line kept as text (created by KnownTypes for its property name).
 */
class ValueKind25 extends TextBase {
    private String text;

    public ValueKind25() {
        super(headerTextP);
    }

    public ValueKind25(Context context, String value) {
        super(headerTextP, context);
        // The text is stored as given, without parsing; getValue returns it unchanged, null
        // included.
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        text = value;
    }

    @Override
    protected String getValue() {
        return text;
    }
}
