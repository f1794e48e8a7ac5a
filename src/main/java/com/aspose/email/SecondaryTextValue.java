/*
 * A text value of the SecondaryText kind that stores its string locally and has an on/off flag
 * that defaults to enabled. Four shared constants are made from decoded strings.
 */
package com.aspose.email;

class SecondaryTextValue extends TextBase implements Flaggable {
    public static final SecondaryTextValue firstKind = new SecondaryTextValue(StringDecoder.decode(new byte[] {  }));
    public static final SecondaryTextValue secondKind = new SecondaryTextValue(StringDecoder.decode(new byte[] {  }));
    public static final SecondaryTextValue thirdKind = new SecondaryTextValue(StringDecoder.decode(new byte[] {  }));
    public static final SecondaryTextValue fourthKind = new SecondaryTextValue(StringDecoder.decode(new byte[] {  }));
    private String text;

    /**
     * The text stays null until setValue is given one.
     */
    public SecondaryTextValue() {
        super(SecondaryText);
    }

    public SecondaryTextValue(String value) {
        super(SecondaryText);
        setValue(value);
    }

    public SecondaryTextValue(Context context, String value) {
        super(SecondaryText, context);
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
     * Starts true, so the four shared constants and any other new instance begin enabled.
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
