package com.aspose.email;

class StringFlagProperty extends TextBase implements Flaggable {
    private String value;

    public StringFlagProperty() {
        super(stringFlagKind);
    }

    public StringFlagProperty(String value) {
        super(stringFlagKind);
        setValue(value);
    }

    public StringFlagProperty(Context context, String value) {
        super(stringFlagKind, context);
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
