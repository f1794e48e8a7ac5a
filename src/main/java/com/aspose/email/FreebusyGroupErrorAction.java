/*
 * Callback run for each element of an error array inside a group object. It parses one
 * error-details object from the shared reader of FreebusyReader$2 and appends it to that group's
 * error list unless the result is null.
 */
package com.aspose.email;

class FreebusyGroupErrorAction extends com.aspose.email.system.Action<Integer> 
{
	final FreebusyReader$2 parent;

	FreebusyGroupErrorAction(FreebusyReader$2 parent) 
	{
		this.parent = parent;
	}

	@Override
        public void invoke(Integer t) 
	{
		ErrorDetails[] details = new ErrorDetails[1];
		
		new ErrorResponseParser().readErrorDetails(parent.reader, details);
		
		if (details[0] != null)
			parent.infos[0].getErrorList().addItem(details[0]);	
	}
}
