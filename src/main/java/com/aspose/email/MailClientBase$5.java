/*
 * Creates the state-changed event and installs a StateBroadcastHandler over it as the client's
 * stateChangedHandler, which fans calls out.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class MailClientBase$5 extends Event<EventHandler>
{
	MailClientBase$5(MailClientBase enclosingInstance)
	{
		this.this$0 = enclosingInstance;
		this.this$0.stateChangedHandler = new StateBroadcastHandler(this);
	}

	final MailClientBase this$0;
}
