package com.aspose.email;

class ToggleTextEntry extends TextBase implements Flaggable {
    private String value;

    public ToggleTextEntry() {
        super(toggleTextKey);
    }

    public ToggleTextEntry(Context context, String value) {
        super(toggleTextKey, context);
        setValue(value);
    }

    /**
     * Sets a value.
     */
    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets a value.
     */
    @Override
    protected String getValue() {
        return this.value;
    }

    private boolean enabled = true;

    /**
     * Gets a value indicating whether this {@link com.aspose.email.Flaggable} is enabled.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets a value indicating whether this {@link com.aspose.email.Flaggable} is enabled.
     */
    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
