/*
 * Watches one IMAP folder through an ImapMonitor. prepare selects the folder and stores an initial
 * message listing as the monitor's baseline. It then loops, selecting the folder again and running
 * the monitor each time. A run that ends in state 6 restarts the loop. Any other exception is
 * recorded and ends the loop, and so does a run that ends in any other state.
 */
package com.aspose.email;

class ImapMonitoringTask extends ServiceRequest
{
	private final ImapMonitor monitor;
	
	public ImapMonitoringTask(LoggedConnection loggedConnection,
		String folderName, ImapMonitoringEventHandler monitoringHandler)
	{
		super(StringDecoder.decode(new byte[]
		{
		}), new PooledConnectionHandle(loggedConnection.getClient(), loggedConnection.getConnectionIndex()));
		setTimeout(loggedConnection.getClient().getTimeout());
		
		setConnection(loggedConnection);
		// The monitor gets this task as its parent, so it runs on the same connection.
		this.monitor = new ImapMonitor(this);
		this.monitor.setFolderName(folderName);
		this.monitor.setMonitoringHandler(monitoringHandler);
	}
	
	@Override
	void prepare()
	{
		FolderSelectCommand command = new FolderSelectCommand(this,
			this.monitor.getFolderName());
		command.execute();
		
		ImapSearchCommand listCommand = new ImapSearchCommand(this, null,
			1, -1, 0L, false, null);
		listCommand.execute();
		ImapMessageInfoCollection msgInfoCol =
			(ImapMessageInfoCollection)listCommand.getResult();
		
		// The initial set of messages is not reported as a change.
		this.monitor.setMessageInfos(msgInfoCol);
		
		while (!this.isCompleted() && !this.isCanceled())
		{
			command = new FolderSelectCommand(this,
				this.monitor.getFolderName());
			command.execute();
			
			try
			{
				this.monitor.execute();
			}
			catch (RuntimeException e)
			{
				// State 6 means the exception came from a change notification, not from a failure.
				if (this.monitor.getState() == 6)
				{
					// A change notification restarts the monitor.
					continue;
				}
				else
				{
					this.setException(e);
					break;
				}
			}
			
			if (this.monitor.getState() != 6)
			{
				// The server stopped the monitor.
				break;
			}
		}
	}
	
	public final ImapMonitor getMonitor()
	{
		return this.monitor;
	}
}
