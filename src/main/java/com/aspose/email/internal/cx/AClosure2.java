package com.aspose.email.internal.cx;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

// Event whose construction installs on its owner a relay that forwards to every registered handler
class AClosure2 extends Event<EventHandler<EventHost.HostEventArgsB>>
{
    final EventHost owner;

    AClosure2(EventHost owner)
    {
        this.owner = owner;
        // Constructing this event overwrites any relay already on the owner, so the latest event
        // instance wins.
        owner.hostBRelay = new SecondaryEventRelay(this);
    }
}
