package com.aspose.email.internal.cx;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

// Event whose construction installs on its owner a relay that forwards to every registered handler
class AClosure3 extends Event<EventHandler<EventHost.HostEventArgsC>>
{
    final EventHost owner;

    AClosure3(EventHost owner)
    {
        this.owner = owner;
        // Constructing this event overwrites any relay already on the owner, so the latest event
        // instance wins.
        owner.hostCRelay = new TertiaryEventRelay(this);
    }
}
