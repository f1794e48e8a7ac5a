/*
 * Event handler that forwards each call to every handler in the owner's invocation list, in
 * iteration order, passing the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class InvocationHandlerAdapter extends EventHandler {
    InvocationHandlerAdapter(final CredentialsByHostClient$1 source) {
        owner = source;
    }

    final CredentialsByHostClient$1 owner;

    @Override
    public void invoke(java.lang.Object sender, EventArgs args) {
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            EventHandler handler = (EventHandler) iterator.next();
            // An exception from one handler ends the loop, so handlers after it are not called.
            handler.invoke(sender, args);
        }
    }
}
