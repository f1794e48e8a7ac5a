/*
 * A text-valued header field that stores its string value locally and carries an enabled flag,
 * true by default; the no-argument constructor leaves the value null.
 */
package com.aspose.email;

class ValueKind28 extends HeaderField implements BooleanProperty
{	
	public ValueKind28()
	{
		super(HeaderField.TEXT_VALUE);
	}
	
	public ValueKind28(Context context, String value)
	{
		super(HeaderField.TEXT_VALUE, context);
		this.setValue(value);
	}
	
	private String value;

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return this.value;
	}
	
	private boolean enabled = true;

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
