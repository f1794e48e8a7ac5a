/*
 * Forwards a syntax-validating event to each handler in the owner's invocation list, in the list's
 * iteration order.
 */
package com.aspose.email;

import java.util.Iterator;

class SyntaxValidatingEventInvoker extends SyntaxValidatingEventHandler
{
    final EmailValidator$1 owner;

    SyntaxValidatingEventInvoker(EmailValidator$1 owner)
    {
        super();

        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, SyntaxValidatingEventArgs e)
    {
        // Every handler gets the same sender and args object, so a change one makes to e is seen
        // by the next.
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
        {
            SyntaxValidatingEventHandler handler = (SyntaxValidatingEventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }
}
