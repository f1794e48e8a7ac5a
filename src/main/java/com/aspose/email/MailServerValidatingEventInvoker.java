/*
 * Forwards a mail-server-validating event to each handler in the owner's invocation list, in the
 * list's iteration order.
 */
package com.aspose.email;

import java.util.Iterator;

class MailServerValidatingEventInvoker extends MailServerValidatingEventHandler
{
    final EmailValidator$3 owner;

    MailServerValidatingEventInvoker(EmailValidator$3 owner)
    {
        super();

        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, MailServerValidatingEventArgs e)
    {
        // Every handler gets the same sender and args object, so a change one makes to e is seen
        // by the next.
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
        {
            MailServerValidatingEventHandler handler = (MailServerValidatingEventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }
}
