/*
 * Callback run for each element of an error array inside a calendar object. It parses one
 * error-details object from the shared reader of FreebusyReader$4 and appends it to that calendar
 * info's error list, skipping it when parsing yields null.
 */
package com.aspose.email;

class FreebusyCalendarErrorAction extends com.aspose.email.system.Action<Integer> 
{
	final FreebusyReader$4 parent;

	FreebusyCalendarErrorAction(FreebusyReader$4 parent) 
	{
		this.parent = parent;
	}

	@Override
        public void invoke(Integer t) 
	{
		final ErrorDetails[] details = new ErrorDetails[1];
		
		new ErrorResponseParser().readErrorDetails(parent.reader, details);
		
		if (details[0] != null)
			parent.infos[0].getErrorList().addItem(details[0]);
	}
}
