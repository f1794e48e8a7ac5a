/*
 * Internal change event of a command; its constructor installs a dispatcher as the owner's
 * internalChangedHandler, which raiseCanExecuteChanged invokes.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class InternalChangedEvent extends Event<EventHandler> {
    /**
     * @param owner : BaseGmailCommand
     */
    InternalChangedEvent(BaseGmailCommand owner) {
        super();
        this.owner = owner;
        this.owner.internalChangedHandler = new InternalChangedEventDispatcher(this);
    }

    final BaseGmailCommand owner;

}
