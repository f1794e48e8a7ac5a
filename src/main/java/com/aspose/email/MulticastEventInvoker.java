/*
 * Event handler that fans one call out to every handler of the event it owns. ImapMonitor installs
 * one for its messagesChanged event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class MulticastEventInvoker extends EventHandler
{
	final Event<EventHandler> owner;
	
	MulticastEventInvoker(Event<EventHandler> owner)
	{
		super();
		this.owner = owner;
	}
	
	// Invokes every handler registered on the owning event.
	@Override
	public void invoke(Object sender, EventArgs e)
	{
		for (EventHandler h : this.owner.invocationList)
		{
			// Handlers run in list order, and an exception from one skips the rest.
			h.invoke(sender, e);
		}
	}
}
