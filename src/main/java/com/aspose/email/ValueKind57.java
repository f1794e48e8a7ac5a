package com.aspose.email;

/**
 * A calendar content line kept as text (created by KnownTypes for its property name).
 */
class ValueKind57 extends TextBase {
    private String text;

    public ValueKind57() {
        super(headerTextAj);
    }

    public ValueKind57(String value) {
        super(headerTextAj);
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
