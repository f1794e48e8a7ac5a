package com.aspose.email;

/**
 * A calendar content line kept as text (created by KnownTypes for its property name).
 */
class ValueKind26 extends TextBase {
    private String text;

    public ValueKind26() {
        super(headerTextAd);
    }

    public ValueKind26(Context context, String value) {
        super(headerTextAd, context);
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
