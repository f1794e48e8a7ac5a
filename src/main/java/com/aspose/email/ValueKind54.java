package com.aspose.email;

/**
 * A calendar content line kept as text (created by KnownTypes for its property name).
 */
class ValueKind54 extends TextBase {
    private String text;

    public ValueKind54() {
        super(headerTextY);
    }

    public ValueKind54(Context context, String value) {
        super(headerTextY, context);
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
