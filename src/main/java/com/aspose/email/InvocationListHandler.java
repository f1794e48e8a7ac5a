/*
 * An event handler that forwards each call, with the same sender and arguments, to every handler
 * in the owner event's invocation list.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class InvocationListHandler extends EventHandler {
	final Event<EventHandler> owner;

	InvocationListHandler(Event<EventHandler> owner) {
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, EventArgs e) {
		// The list is read at call time, and an exception from one handler stops the handlers
		// after it.
		for (Iterator i = owner.invocationList.iterator(); i.hasNext();) {
			EventHandler handler = (EventHandler) i.next();
			handler.invoke(sender, e);
		}
	}
}
