/*
 * Dispatches an alternate-view-removed event to every handler in the owner's invocation list, in
 * list order; invoke narrows the generic arguments and hands them to raise.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

/** 
 Wrapper for event handler list.

*/
class AlternateViewRemovedHandler extends EventHandler
{
	final AlternateViewCollectionOwner owner;

	AlternateViewRemovedHandler(AlternateViewCollectionOwner owner)
	{
		super();
		this.owner = owner;
	}

	public void raise(Object sender, AlternateViewRemovedEventArgs e)
	{
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
		{
			EventHandler item = (EventHandler) iterator.next();
			item.invoke(sender, e);
		}
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		// Arguments of any other EventArgs type fail this cast with a ClassCastException.
		raise(sender, (AlternateViewRemovedEventArgs)e);
	}
}
