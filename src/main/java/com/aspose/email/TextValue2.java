/*
 * Keeps a content line's value as a plain string under the header name headerTextJ; the
 * constructors that take a value store it through setValue, and getValue returns it unchanged.
 */
package com.aspose.email;

/** A content line whose value is kept as text. */
class TextValue2 extends TextBase {
    private String text;

    public TextValue2() {
        super(headerTextJ);
    }

    public TextValue2(String value) {
        super(headerTextJ);
        setValue(value);
    }

    public TextValue2(Context context, String value) {
        super(headerTextJ, context);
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
