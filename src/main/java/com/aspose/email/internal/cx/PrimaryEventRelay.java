/*
 * Forwards a host-A event to each handler in the owning event's invocation list, in list order; an
 * empty list does nothing.
 */
package com.aspose.email.internal.cx;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class PrimaryEventRelay extends EventHandler
{
    final AClosure owner;

    PrimaryEventRelay(AClosure owner)
    {
        this.owner = owner;
    }

    public void raise(Object sender, EventHost.HostEventArgsA e)
    {
        for(EventHandler entry : owner.invocationList)
        {
            entry.invoke(sender, e);
        }
    }

    @Override
    public void invoke(Object sender, EventArgs e)
    {
        // Arguments of any other type fail here with a ClassCastException.
        raise(sender, (EventHost.HostEventArgsA)e);
    }
}
