/*
 * Calls each handler of its completion event in turn, with the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

	class EventInvoker extends EventHandler
	{
		final CompletedEvent owner;

		EventInvoker(CompletedEvent owner)
		{
			this.owner = owner;
		}

		@Override
		public void invoke(Object sender, EventArgs e)
		{
			for (EventHandler handler : owner.invocationList)
			{
				try
				{
					// Errors are swallowed, so the remaining handlers still run and complete()
					// sees no exception.
					handler.invoke(sender, e);
				}
				catch (Throwable err)
				{
				}
			}
		}
	}
