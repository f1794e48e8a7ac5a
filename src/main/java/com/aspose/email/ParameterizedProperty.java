/*
 * Holds the text of a DESCRIPTION line in its own field, which the base class reads and writes
 * through the overridden getValue and setValue.
 */
package com.aspose.email;

/** The description line of a calendar component, with its parameters. */
class ParameterizedProperty extends TextBase {
    private String text;

    /**
     * Leaves the text unset.
     */
    public ParameterizedProperty() {
        super(DESCRIPTION);
    }

    public ParameterizedProperty(String value) {
        super(DESCRIPTION);
        setValue(value);
    }

    public ParameterizedProperty(Context context, String value) {
        // The context carries the parameters of the line.
        super(DESCRIPTION, context);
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
