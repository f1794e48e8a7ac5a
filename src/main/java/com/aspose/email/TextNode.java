/*
 * Text node that keeps its value as a plain string and carries an enabled flag; setValue and
 * getValue store and return that string, and isEnabled starts true until setEnabled changes it.
 */
package com.aspose.email;

class TextNode extends TextBase implements Flaggable {
    private String text;

    public TextNode() {
        super(headerTextAa);
    }

    public TextNode(Context context, String text) {
        super(headerTextAa, context);
        // The text is stored through the overridable setValue, not assigned directly.
        this.setValue(text);
    }

    @Override
    protected void setValue(String text) {
        this.text = text;

    }

    @Override
    protected String getValue() {
        return this.text;
    }

    /**
     * Starts true, so a new node reports enabled.
     */
    private boolean visible = true;

    @Override
    public boolean isEnabled() {
        return visible;
    }

    @Override
    public void setEnabled(boolean value) {
        visible = value;
    }
}
