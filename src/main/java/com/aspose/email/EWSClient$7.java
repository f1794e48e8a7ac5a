package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/**
 * A server-notification event of an EWS client: the handlers subscribed to it; the relay
 * ServerNotificationRelay7 forwards each notification to all of them.
 */
class EWSClient$7 extends Event<EventHandler> {
}
