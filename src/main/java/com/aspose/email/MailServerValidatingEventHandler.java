package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Handler of the mailServerValidating event of an EmailValidator.
 */
public abstract class MailServerValidatingEventHandler extends MulticastDelegate {
    /**
     * Receives the shared args; setting valid to false on them rejects the server.
     */
    public abstract void invoke(Object sender, MailServerValidatingEventArgs e);
}
