package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/** Handles the MessageAdded event of a folder. */
public abstract class MessageAddedEventHandler extends MulticastDelegate
{
    /**
     * Receives the raising object as sender and the added entry id and message in e.
     */
    public abstract void invoke(Object sender, MessageAddedEventArgs e);
}
