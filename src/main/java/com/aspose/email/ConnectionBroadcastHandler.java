/*
 * Broadcasts the connection-closing event: invoke casts the arguments to ConnectionEventArgs and
 * hands them to handleEvent, which calls each handler in the event's invocation list in order.
 * Arguments of any other type fail the cast before any handler runs.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class ConnectionBroadcastHandler extends EventHandler
{
	ConnectionBroadcastHandler(MailClientBase$3 event)
	{
		this.event = event;
	}
	final MailClientBase$3 event;

	public void handleEvent(Object sender, ConnectionEventArgs e)
	{
		for (Iterator iterator = event.invocationList.iterator(); iterator.hasNext();)
		{
			EventHandler handler = (EventHandler)iterator.next();
			handler.invoke(sender, e);
		}
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		handleEvent(sender, (ConnectionEventArgs) e);
	}
}
