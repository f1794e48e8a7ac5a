package com.aspose.email;

class DefaultParameterHeader extends Property
{
	static final String DEFAULT_PARAMETER_HEADER = StringDecoder.decode(new byte[] {});

	public DefaultParameterHeader()
	{
	    super(DEFAULT_PARAMETER_HEADER);
		getParameters().add(new DefaultParameter());
	}
	
	public DefaultParameterHeader(HeaderCollection target)
	{
	    super(DEFAULT_PARAMETER_HEADER, target);
	}
}
