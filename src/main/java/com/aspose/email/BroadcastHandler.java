/*
 * Fans the client's connected event out: invoke calls each handler in the owning event's
 * invocation list in order with the same sender and arguments, so a throwing handler stops the
 * ones after it.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class BroadcastHandler extends EventHandler
{
	BroadcastHandler(MailClientBase$2 event)
	{
		this.event = event;
	}
	final MailClientBase$2 event;

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		for (Iterator iterator = event.invocationList.iterator(); iterator.hasNext();)
		{
			EventHandler handler = (EventHandler)iterator.next();
			handler.invoke(sender, e);
		}
	}
}
