/*
 * Forwards a linked-resource-removed event to every handler in the owner's invocation list, in
 * list order. invoke casts the generic EventArgs, so any other argument type fails with
 * ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class LinkedResourceRemovedDispatcher extends EventHandler
{
	LinkedResourceRemovedDispatcher(LinkedResourceCollection.AnonymousClass1 owner) { super(); this.owner = (owner); }
	final LinkedResourceCollection.AnonymousClass1 owner;

	public void handle(Object sender, LinkedResourceRemovedEventArgs e)
	{
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
		{
			EventHandler d = (EventHandler) iterator.next();
			d.invoke(sender, e);
		}
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		handle(sender, (LinkedResourceRemovedEventArgs)e);

	}
}
