package com.aspose.email;

/**
 * A calendar content line kept as text (created by KnownTypes for its property name).
 */
class ValueKind24 extends TextBase {
    private String text;

    public ValueKind24() {
        super(headerTextAc);
    }

    public ValueKind24(Context context, String value) {
        super(headerTextAc, context);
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
