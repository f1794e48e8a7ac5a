package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.GenderFormatter;

class NumberedParameter extends TextBase
{
	private int value;
	public int getNumber()
	{
		return value;
	}

	/**
	 Initializes a new instance of the NumberedParameter class.
	 */
	public NumberedParameter()
	{
		super(headerTextU);
		value = 0;
	}

	/**
	 Initializes a new instance of the NumberedParameter class.
	 
	 @param parameters Collection of parameters to which this value will be added.
	 @param value The mail header value.
	 
	 */
	public NumberedParameter(ParameterList parameters, String value)
	{
		super(headerTextU, parameters);
		setValue(value);
	}

	public NumberedParameter(int value)
	{
		super(headerTextU);
		this.value = value;
	}

	/**
	 Sets the text value.
	 
	 @param text the text value
	 */
	@Override
	protected void setValue(String text)
	{
		value = GenderFormatter.parse(text);
	}

	/**
	 Gets the text value.
	 */
	@Override
	protected String getValue()
	{
		return ConversionHelper.toString(getNumber());
	}
}
