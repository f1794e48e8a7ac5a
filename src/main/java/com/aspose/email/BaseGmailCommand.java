/*
 * Guards a command so that it runs only while enabled: execute refuses to start when disabled,
 * switches the flag off for the length of executeCore and switches it back on afterwards. Each
 * actual change of the flag calls raiseCanExecuteChanged, which invokes the handler that
 * InternalChangedEvent installs when the internalChanged field is initialised.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class BaseGmailCommand extends ICommand implements IDisposable {
    @Override
    public boolean canExecute() {
        return enabled;
    }

    private boolean enabled = true;
    private final Object stateLock = new Object();


    /**
     * An unchanged value returns early without notifying; otherwise the flag is written and the
     * notification raised together under stateLock.
     */
    protected final void setCanExecute(boolean value) {
        if (enabled == value) {
            return;
        }
        synchronized (stateLock) {
            enabled = value;
            raiseCanExecuteChanged();
        }
    }


    @Override
    public final ICommand execute() {
        if (!this.canExecute()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        // The finally block restores the flag even when executeCore throws, so a failed run does
        // not leave the command unable to execute again.
        try {
            setCanExecute(false);

            executeCore();
        } finally {
            setCanExecute(true);
        }
        return this;
    }


    protected abstract void executeCore();




    @Override
    public void dispose() {
    }


    EventHandler internalChangedHandler;
    private final Event<EventHandler> internalChanged = new InternalChangedEvent(this);

    protected final void raiseCanExecuteChanged() {
        if (internalChangedHandler != null) {
            internalChangedHandler.invoke(this, new EventArgs());
        }
    }


    EventHandler canExecuteChangedHandler;
    public final Event<EventHandler> canExecuteChanged = new CanExecuteChangedEvent(this);
}
