/*
 * Creates the connection-closed event and sets a ClientBroadcastHandler over it as the client's
 * connectionClosedHandler, which calls every subscriber.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class MailClientBase$4 extends Event<EventHandler>
{
	MailClientBase$4(MailClientBase enclosingInstance)
	{
		this.this$0 = enclosingInstance;
		this.this$0.connectionClosedHandler = new ClientBroadcastHandler(this);
	}

	final MailClientBase this$0;
}
