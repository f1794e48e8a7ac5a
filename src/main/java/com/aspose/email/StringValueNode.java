/*
 * A text value of the HeaderText kind whose string lives in a local field that starts null.
 */
package com.aspose.email;

class StringValueNode extends TextBase {
    private String value;

    public StringValueNode() {
        super(HeaderText);
    }

    public StringValueNode(String text) {
        this();
        value = text;
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
