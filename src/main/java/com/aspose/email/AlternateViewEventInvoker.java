/*
 * Passes one call on to each handler in the owning event's invocation list, in list order, with
 * the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class AlternateViewEventInvoker extends EventHandler
{
	final Event<EventHandler> owner;
	
	AlternateViewEventInvoker(Event<EventHandler> owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public void invoke(Object sender, EventArgs e)
	{
		for (EventHandler h : this.owner.invocationList)
		{
			// An exception from one handler stops the handlers after it.
			h.invoke(sender, e);
		}
	}
}
