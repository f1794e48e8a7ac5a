/*
 * Holds the signature text of a message record in its own field, which the base class reaches
 * through the overridden value accessors.
 */
package com.aspose.email;

/** The signature part of a message record. */
class SignaturePart extends TextBase {
    private String text;

    public SignaturePart() {
        super(signature);
    }

    public SignaturePart(String value) {
        // The value is stored only after the base constructor has finished.
        super(signature);
        setValue(value);
    }

    public SignaturePart(Context context, String value) {
        super(signature, context);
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
