/*
 * Event holding completion handlers; constructing it points the operation's completionHandler at
 * an invoker that walks this event's handlers.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class CompletedEvent extends Event<EventHandler>
{
	final CancelableOperation operation;

	CompletedEvent(CancelableOperation operation)
	{
		this.operation = operation;
		this.operation.completionHandler = new EventInvoker(this);
	}
	
}
