/*
 * Fans one invocation out to the handlers in the owning event's invocation list, in list order,
 * passing each the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class CanExecuteChangedEventDispatcher extends EventHandler {

    /**
     * @param owner : CanExecuteChangedEvent     */
    CanExecuteChangedEventDispatcher(CanExecuteChangedEvent owner) {
        super();
        this.owner = owner;
    }

    final CanExecuteChangedEvent owner;

    @Override
    public void invoke(Object sender, EventArgs e) {
        // A handler that throws ends the loop, so the handlers after it in the list are not
        // called.
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            EventHandler delegate = (EventHandler) iterator.next();
            delegate.invoke(sender, e);
        }
    }
}
