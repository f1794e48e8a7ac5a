/*
 * Keeps the formatted description text in its own field; every constructor tags the property as
 * FORMATTED_DESCRIPTION, and the setValue and getValue overrides read and write that field.
 */
package com.aspose.email;

/** The formatted (HTML) description of a calendar component. */
class FormattedTextProperty extends TextBase {
    /**
     * Null until a value is set; the no-argument constructor leaves it unset.
     */
    private String text;

    public FormattedTextProperty() {
        super(FORMATTED_DESCRIPTION);
    }

    public FormattedTextProperty(String value) {
        super(FORMATTED_DESCRIPTION);
        setValue(value);
    }

    public FormattedTextProperty(Context context, String value) {
        super(FORMATTED_DESCRIPTION, context);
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
