/*
 * Header field whose value is a CommaSeparatedList. setValue parses it from text, and getValue
 * writes it back through the list's toString.
 */
package com.aspose.email;

class StringListValue extends HeaderField
{
	private static final String VALUE_TYPE = StringDecoder.decode(new byte[] {});

	public StringListValue() {
		super(VALUE_TYPE);
		// Starts with a new list so that getList does not return null for a default instance.
		this.value = new CommaSeparatedList();
	}

	public StringListValue(String value)
	{
		super(VALUE_TYPE);
		setValue(value);
	}

	public StringListValue(Context context, String argument)
	{
		super(VALUE_TYPE, context);
		setValue(argument);
	}

	public StringListValue(CommaSeparatedList value)
	{
		super(VALUE_TYPE);
		// The given list is stored without copying, so later changes to it show in this field.
		this.value = value;
	}

	@Override
	protected void setValue(String value)
	{
		this.value = new CommaSeparatedList(value);
	}

	private CommaSeparatedList value;

	public final CommaSeparatedList getList()
	{
		return this.value;
	}

	@Override
	protected String getValue() {
		return getList().toString();
	}

}
