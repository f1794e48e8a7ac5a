/*
 * Relays a server notification to each handler collected in the invocationList of the EWSClient$9
 * instance it holds, calling them one after another on the caller's thread.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class ServerNotificationRelay9 extends EventHandler {
    final EWSClient$9 client;

    ServerNotificationRelay9(EWSClient$9 client) {
        super();
        this.client = client;
    }

    // Forwards the notification to every handler in the client's invocation list.
    public void raiseNotification(Object sender, ServerNotificationEventArgs e) {
        for (Iterator it = client.invocationList.iterator(); it.hasNext();) {
            // If a handler throws, the handlers after it in the list are not called.
            EventHandler handler = (EventHandler) it.next();
            handler.invoke(sender, e);
        }
    }

    @Override
    public void invoke(Object sender, EventArgs e) {
        // Arguments that are not ServerNotificationEventArgs fail this cast before any handler
        // runs.
        raiseNotification(sender, (ServerNotificationEventArgs) e);
    }
}
