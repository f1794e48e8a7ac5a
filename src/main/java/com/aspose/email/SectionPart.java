/*
 * Keeps the line's value as a plain string that the base class reaches through the overridden
 * getValue and setValue, and every constructor gives the base class the same headerTextUpperO.
 */
package com.aspose.email;

/** A content line whose value is kept as text. */
class SectionPart extends TextBase {
    private String text;

    public SectionPart() {
        super(headerTextUpperO);
    }

    public SectionPart(String value) {
        super(headerTextUpperO);
        setValue(value);
    }

    public SectionPart(Context context, String value) {
        super(headerTextUpperO, context);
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
