/*
 * A header field that holds text and can be switched on or off. setValue stores the text after a
 * fixed replacement and keeps null as null; getValue returns the stored result. The enabled flag
 * starts as true and is independent of the text.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class MailTextProperty extends HeaderField implements BooleanProperty
{
	private String text;

	public MailTextProperty()
	{
		super(headerTextL);
	}

	public MailTextProperty(String s)
	{
		super(headerTextL);
		setValue(s);
	}

	public MailTextProperty(Context condition, String s)
	{
		super(headerTextL, condition);
		setValue(s);
	}

	@Override
	protected void setValue(String value)
	{
		text = (value != null ? StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{-94, -37})) : null);
	}

	@Override
	protected String getValue()
	{
		return text;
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
