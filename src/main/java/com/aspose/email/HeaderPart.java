/*
 * Keeps the header part of a message record as one string under the TextBase header key. Each
 * constructor that takes a value stores it unchanged through setValue.
 */
package com.aspose.email;

/** The header part of a message record. */
class HeaderPart extends TextBase {
    private String text;

    public HeaderPart() {
        // The text stays null until setValue is called.
        super(header);
    }

    public HeaderPart(String value) {
        super(header);
        setValue(value);
    }

    public HeaderPart(Context context, String value) {
        super(header, context);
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
