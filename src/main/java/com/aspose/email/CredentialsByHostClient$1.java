package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/** The connection-closing event of a client; raising it calls every handler added. */
class CredentialsByHostClient$1 extends Event<EventHandler>
{
    CredentialsByHostClient$1(CredentialsByHostClient enclosingInstance)
    {
        this.this$0 = enclosingInstance;
        // This runs during the client's field initialization, so connectionClosingHandler is set
        // before any client constructor body.
        this.this$0.connectionClosingHandler = new InvocationHandlerAdapter(this);
    }

    final CredentialsByHostClient this$0;
}
