package com.aspose.email;

/**
 * A calendar content line kept as text (created by KnownTypes for its property name).
 */
class ValueKind35 extends TextBase {
    private String text;

    public ValueKind35() {
        super(headerTextUpperA);
    }

    public ValueKind35(Context context, String value) {
        super(headerTextUpperA, context);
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
