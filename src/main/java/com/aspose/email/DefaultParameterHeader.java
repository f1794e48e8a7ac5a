/*
 * Calendar component named DEFAULT_PARAMETER_HEADER; the no-argument form starts with one
 * DefaultParameter, the other attaches to a target collection.
 */
package com.aspose.email;

class DefaultParameterHeader extends CalendarComponent
{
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
