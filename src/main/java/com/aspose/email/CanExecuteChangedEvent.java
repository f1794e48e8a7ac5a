/*
 * Event for changes in whether a command can execute; its constructor installs a dispatcher as the
 * owner's canExecuteChangedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class CanExecuteChangedEvent extends Event<EventHandler> {
    /**
     * @param owner : BaseGmailCommand
     */
    CanExecuteChangedEvent(BaseGmailCommand owner) {
        super();
        this.owner = owner;
        this.owner.canExecuteChangedHandler = new CanExecuteChangedEventDispatcher(this);
    }

    final BaseGmailCommand owner;

}
