/*
 * Text value of kind FLAGGED_VALUE_KIND, stored as given, with an enabled flag that starts as
 * true. Constructors that take a value store it through setValue after the base constructor has
 * run, so the base constructor never sees the value.
 */
package com.aspose.email;

/** Header value consisting of a single string.
 *  
 */
class FlaggedTextValue extends TextBase implements Flaggable
{
	public FlaggedTextValue(){super(FLAGGED_VALUE_KIND);}

	public FlaggedTextValue(String value)
	{
		super(FLAGGED_VALUE_KIND);
		setValue(value);
	}

	public FlaggedTextValue(Context context, String value)
	{
		super(FLAGGED_VALUE_KIND, context);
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
