/*
 * Forwards a domain-validating event to each handler in the owner's invocation list, in the list's
 * iteration order.
 */
package com.aspose.email;

import java.util.Iterator;

class DomainValidatingEventInvoker extends DomainValidatingEventHandler
{
    final EmailValidator$2 owner;

    DomainValidatingEventInvoker(EmailValidator$2 owner)
    {
        super();

        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, DomainValidatingEventArgs e)
    {
        // Every handler gets the same sender and args object, so a change one makes to e is seen
        // by the next.
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
        {
            DomainValidatingEventHandler handler = (DomainValidatingEventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }
}
