package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Handler of the domainValidating event of an EmailValidator.
 */
public abstract class DomainValidatingEventHandler extends MulticastDelegate {
    /**
     * Called with the event data; a handler rejects the domain through e.setValid(false).
     */
    public abstract void invoke(Object sender, DomainValidatingEventArgs e);
}
