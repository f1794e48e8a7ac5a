/*
 * Creates the connected event and installs a BroadcastHandler over it as the client's
 * connectedHandler, so raising it fans out to subscribers.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class MailClientBase$2 extends Event<EventHandler>
{
	MailClientBase$2(MailClientBase enclosingInstance)
	{
		this.this$0 = enclosingInstance;
		this.this$0.connectedHandler = new BroadcastHandler(this);
	}

	final MailClientBase this$0;
}
