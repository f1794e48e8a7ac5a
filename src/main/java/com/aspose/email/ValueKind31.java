package com.aspose.email;

/**
 * A calendar content line kept as text (created by KnownTypes for its property name).
 */
class ValueKind31 extends TextBase {
    private String text;

    public ValueKind31() {
        super(headerTextAf);
    }

    public ValueKind31(Context context, String value) {
        super(headerTextAf, context);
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
