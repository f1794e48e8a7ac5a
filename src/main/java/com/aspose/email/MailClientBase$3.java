/*
 * Creates the connection-closing event and makes a ConnectionBroadcastHandler over it the client's
 * connectionClosingHandler, which passes each closing connection to every subscriber.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class MailClientBase$3 extends Event<EventHandler<ConnectionEventArgs>>
{
	MailClientBase$3(MailClientBase enclosingInstance)
	{
		this.this$0 = enclosingInstance;
		this.this$0.connectionClosingHandler = new ConnectionBroadcastHandler(this);
	}

	final MailClientBase this$0;
}
