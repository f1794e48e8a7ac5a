package com.aspose.email.system;

/**
 * Handler of an event raised by sender with data e.
 */
public abstract class EventHandler<TEventArgs extends EventArgs> extends MulticastDelegate {
    /**
     * sender is the object raising the event; e carries its data.
     */
    public abstract void invoke(Object sender, TEventArgs e);
}
