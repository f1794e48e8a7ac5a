/*
 * Header parameter whose value is the given text with its quoting removed by HeaderUtil.unquote
 * once, at construction; getValue returns that stored text unchanged.
 */
package com.aspose.email;

class UnquotedParameter extends HeaderParameter
{
	private static final String UNQUOTED_PARAMETER = StringDecoder.decode(new byte[]{});
	private final String text;
	
	public UnquotedParameter(String value)
	{
		super(UNQUOTED_PARAMETER);
				
		text = HeaderUtil.unquote(value);
	}
	
	@Override
	protected String getValue()
	{
		return text;
	}
}
