package com.aspose.email;

/**
 * A calendar content line kept as text (created by KnownTypes for its property name).
 */
class ValueKind58 extends TextBase {
    private String text;

    public ValueKind58() {
        super(headerTextAk);
    }

    public ValueKind58(String value) {
        super(headerTextAk);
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
