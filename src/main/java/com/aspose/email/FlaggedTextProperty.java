/*
 * Header text property that stores its value as a plain string with no parsing. It carries an
 * enabled flag for Flaggable that starts as true.
 */
package com.aspose.email;

class FlaggedTextProperty extends TextBase implements Flaggable
{
	public FlaggedTextProperty(){super(FLAGGED_TEXT_KIND);}

	public FlaggedTextProperty(Context context, String value)
	{
		super(FLAGGED_TEXT_KIND, context);
		setValue(value);
	}

	private String value;

	@Override
	protected void setValue(String value){this.value = value;}

	@Override
	protected String getValue(){return value;}

	private boolean enabled = true;

	@Override
	public boolean isEnabled(){return enabled;}

	@Override
	public void setEnabled(boolean isEnabled){enabled = isEnabled;}
}
