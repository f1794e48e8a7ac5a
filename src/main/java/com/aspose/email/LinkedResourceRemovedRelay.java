/*
 * Relays a linked-resource-removed event to each handler in the owner's invocation list, in
 * iteration order, with the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class LinkedResourceRemovedRelay extends EventHandler {
    public void dispatch(Object sender, LinkedResourceRemovedEventArgs args) {
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            EventHandler it = (EventHandler) iterator.next();
            it.invoke(sender, args);
        }
    }

    @Override
    public void invoke(Object sender, EventArgs args)
    {
        // The cast throws ClassCastException when args is some other EventArgs type.
        dispatch(sender, (LinkedResourceRemovedEventArgs)args);
    }

    LinkedResourceRemovedRelay(AlternateViewCollection$3 owner) {
        this.owner = owner;
    }

    private final AlternateViewCollection$3 owner;
}
