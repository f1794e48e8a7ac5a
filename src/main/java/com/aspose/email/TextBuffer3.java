/*
 * Stores a content line's value as a plain string. Every constructor names the line
 * headerTextUpperD, and setValue keeps whatever it gets, null included, for getValue to return
 * unchanged.
 */
package com.aspose.email;

/** A content line whose value is kept as text. */
class TextBuffer3 extends TextBase {
    private String text;

    public TextBuffer3() {
        super(headerTextUpperD);
    }

    public TextBuffer3(String value) {
        super(headerTextUpperD);
        setValue(value);
    }

    public TextBuffer3(Context context, String value) {
        super(headerTextUpperD, context);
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
