/*
 * A text value of the PrimaryText kind that keeps its string in its own field and carries an
 * on/off flag that starts enabled. Four shared constants are built from decoded strings.
 */
package com.aspose.email;

class PrimaryTextValue extends TextBase implements Flaggable {
    public static final PrimaryTextValue firstKind = new PrimaryTextValue(StringDecoder.decode(new byte[] {  }));
    public static final PrimaryTextValue secondKind = new PrimaryTextValue(StringDecoder.decode(new byte[] {  }));
    public static final PrimaryTextValue thirdKind = new PrimaryTextValue(StringDecoder.decode(new byte[] {  }));
    public static final PrimaryTextValue fourthKind = new PrimaryTextValue(StringDecoder.decode(new byte[] {  }));
    private String text;

    /**
     * Leaves the text null until setValue is called.
     */
    public PrimaryTextValue() {
        super(PrimaryText);
    }

    public PrimaryTextValue(String value) {
        super(PrimaryText);
        setValue(value);
    }

    public PrimaryTextValue(Context context, String value) {
        super(PrimaryText, context);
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

    /**
     * Initialised to true, so every new instance, the shared constants included, starts enabled.
     */
    private boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
