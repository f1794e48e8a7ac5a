/*
 * Cancelable connection command that notifies registered handlers once it completes. Handlers join
 * the completed event under a lock, and building that event installs completionHandler. complete()
 * runs the handlers under the same lock, so none can be added during the run, and then detaches
 * the operation from its parent.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/**
 * Cancelable operation with a completion event
 *
 */
abstract class CancelableOperation extends ConnectionCommand
{
	EventHandler completionHandler;

	protected CancelableOperation(String name, IConnection connection)
	{
		super(name, connection);
	}

	protected CancelableOperation(String name, CredentialsByHostClient client)
	{
		super(name, client);
	}

	protected CancelableOperation(String name, CancelableOperation parent)
	{
		super(name, parent);
	}

	private final Object lock = new Object();

	private final Event<EventHandler> completed = new CompletedEvent(this);

	/** Submits the operation to the pipeline of its connection. */
	void sendCommand()
	{
		getConnection().dispatch(this);
	}

	public void addCompletedHandler(EventHandler handler)
	{
		synchronized (lock)
		{
			completed.add(handler);
		}
	}

	@Override
	public void complete()
	{
		// A canceled operation is never marked completed, its handlers never run and it stays with
		// its parent.
		if (isCanceled())
			return;

		setCompleted(true);
		synchronized (lock)
		{
			completionHandler.invoke(this, new EventArgs());
		}
		if (getParent() != null)
			getParent().removeOperation(this);
	}
}
