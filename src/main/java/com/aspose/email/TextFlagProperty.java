package com.aspose.email;

class TextFlagProperty extends TextBase implements Flaggable {
    private String value;

    public TextFlagProperty() {
        super(textFlagKind);
    }

    public TextFlagProperty(Context context, String value) {
        super(textFlagKind, context);
        setValue(value);
    }

    /**
     * Assigns a value.
     * 
     */
    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets a string value.
     */
    @Override
    protected String getValue() {
        return value;
    }

    private boolean enabled = true;

    /**
     * Gets a value indicating whether this instance is enabled.
     * 
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets a value indicating whether this instance is enabled.
     * 
     */
    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }

}
