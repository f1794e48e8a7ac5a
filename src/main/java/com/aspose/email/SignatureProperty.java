/*
 * Keeps the text of a component's signature property in a field that both getValue() and getText()
 * return.
 */
package com.aspose.email;

/** The signature property of a component. */
class SignatureProperty extends TextBase {
    private String text;

    public SignatureProperty() {
        super(signatureKey);
    }

    public SignatureProperty(String value) {
        super(signatureKey);
        setValue(value);
    }

    public SignatureProperty(Context context, String value) {
        // A null value leaves the text null, and both getters then return null.
        super(signatureKey, context);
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

    /** The signature text. */
    String getText() {
        return text;
    }
}
