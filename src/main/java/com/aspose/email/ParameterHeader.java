/*
 * Abstract value property whose value starts as a new ZonedDateTime(true) and which rejects any
 * charset change. setDateTimeValue marks a non-null value as UTC before storing it.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ParameterHeader extends ValueProperty
{
	@Override
	public void setCharset(CalendarInfo value)
	{
        // Charset can never be set on this property, so every call throws.
        throw new InvalidOperationException();
	}

	protected ParameterHeader(String name, Context context)
	{
		super(name, context);
		setValue(new ZonedDateTime(true));
	}

	/**
	 Creates generic header with specified name.
	 
	 @param name Header name without prefix.
	*/
	protected ParameterHeader(String name)
	{
		super(name);
		setValue(new ZonedDateTime(true));
	}

	protected void setDateTimeValue(ZonedDateTime value)
	{
		if (value != null)
		{
			value.setUtc(true);
		}
		setValue(value);
	}
}
