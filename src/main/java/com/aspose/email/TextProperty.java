package com.aspose.email;

/** A date-time valued content line that can also hold plain text. */
class TextProperty extends ValueProperty {
    protected TextProperty(String name) {
        super(name);
    }

    protected TextProperty(String name, Context context) {
        super(name, context);
    }

    /**
     * A String argument resolves to the setValue(String) overload, not to the date-time one below.
     */
    public TextProperty(Context context, String value) {
        super(HeaderField.headerTextAi, context);
        setValue(value);
    }

    /** Sets the date-time value. */
    protected void setValue(DateTimeValue value) {
        setDateValue(value);
    }
}
