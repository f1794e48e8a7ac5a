/*
 * A TextBase created with flaggedValueKind that keeps its own text and also carries a Flaggable
 * enabled switch, which starts as true.
 */
package com.aspose.email;

class ValueKind44 extends TextBase implements Flaggable
{
	/** 
	 Creates structure instance.
	 
	*/
	public ValueKind44()
	{
		super(flaggedValueKind);	
	}

	/** 
	 Creates structure instance with the given text.
	 
	*/
	public ValueKind44(Context field, String text)
	{
		super(flaggedValueKind, field);	
		// The text goes through the overridable setValue, so a subclass override runs during
		// construction.
		setValue(text);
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
		return value;
	}

	private boolean enabled = true;
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}
	@Override
	public void setEnabled(boolean value)
	{
		enabled = value;
	}
}
