/*
 * Header parameter that holds a fixed text value, unquoted once at construction and returned
 * unchanged by getValue. Four shared instances are built from decoded constants, and every
 * instance, whether shared or newly created, passes propertyNameJ to the superclass as its name.
 */
package com.aspose.email;

class WellKnownText extends HeaderParameter
{
    public static final WellKnownText FIRST = new WellKnownText(StringDecoder.decode(new byte[] { }));
	public static final WellKnownText SECOND = new WellKnownText(StringDecoder.decode(new byte[] { }));
	public static final WellKnownText THIRD = new WellKnownText(StringDecoder.decode(new byte[] { }));
	public static final WellKnownText FOURTH = new WellKnownText(StringDecoder.decode(new byte[] { }));

	private final String text;
	
	public WellKnownText(String value)
	{
		super(propertyNameJ);
		
		text = HeaderUtil.unquote(value);
	}
	
	@Override
	protected String getValue()
	{
		return text;
	}
}
