/*
 * Forwards one invocation to the handlers in the owning InternalChangedEvent's invocation list, in
 * list order, with the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class InternalChangedEventDispatcher extends EventHandler {

    /**
     * @param owner : InternalChangedEvent     */
    InternalChangedEventDispatcher(InternalChangedEvent owner) {
        super();
        this.owner = owner;
    }

    final InternalChangedEvent owner;

    @Override
    public void invoke(Object sender, EventArgs e) {
        // A handler that throws stops the loop, so the handlers after it are skipped.
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            EventHandler delegate = (EventHandler) iterator.next();
            delegate.invoke(sender, e);
        }
    }
}
