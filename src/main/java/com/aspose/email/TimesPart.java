/*
 * Keeps the times part of a message record as a plain string under the header name times;
 * constructors that take a value store it through setValue, and getValue returns it unchanged.
 */
package com.aspose.email;

/** The times part of a message record. */
class TimesPart extends TextBase {
    private String text;

    public TimesPart() {
        super(times);
    }

    public TimesPart(String value) {
        super(times);
        setValue(value);
    }

    public TimesPart(Context context, String value) {
        super(times, context);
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
