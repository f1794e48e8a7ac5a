package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class ImapChangeNotifier extends ServiceRequest
{
	private final ImapMonitor monitor;
	
	/**
	  Initializes a new instance of ImapChangeNotifier class.
	  @param connection
	  @param monitor Represents the imap monitor.
	*/
	public ImapChangeNotifier(LoggedConnection connection, ImapMonitor monitor)
	{
		super(StringDecoder.decode(new byte[]
		{
		}), new PooledConnectionHandle(connection.getClient(), connection.getConnectionIndex()));
		setTimeout(connection.getClient().getTimeout());
		
		setConnection(connection);
		
		this.monitor = monitor;
	}
	
	/**
	  Selects folder and search for the existing messages.
	*/
	@Override
	void prepare()
	{
		// Execute until the task is stopped or canceled
		while (!this.isCompleted() && !this.isCanceled())
		{
			// Wait for the monitor execution
			this.monitor.getCompletedSignal().waitOne();
			
			this.monitor.getCompletedSignal().reset();
			// Selects the monitored folder
			FolderSelectCommand command = new FolderSelectCommand(this,
				this.monitor.getFolderName());
			command.execute();
			
			ImapSearchCommand listCommand = new ImapSearchCommand(this, null,
				1, -1, 0L, false, null);
			// Executing the command
			listCommand.execute();
			// Gets the message collection 
			ImapMessageInfoCollection newInfos =
				(ImapMessageInfoCollection)listCommand.getResult();
			
			// Gets the original message collection
			Iterable<ImapMessageInfo> col =
				this.monitor.getMessageInfos();
			String folderName = this.monitor.getFolderName();
			Dictionary<String, ImapMessageInfo> oldCollection =
				new Dictionary<String, ImapMessageInfo>();
			Dictionary<String, ImapMessageInfo> newCollection =
				new Dictionary<String, ImapMessageInfo>();
			List<ImapMessageInfo> addedMessages =
				new List<ImapMessageInfo>();
			List<ImapMessageInfo> deletedMessages =
				new List<ImapMessageInfo>();
			
			for (ImapMessageInfo msgInfo : col)
			{
				oldCollection.addItem(msgInfo.getUniqueId(), msgInfo);
			}
			
			for (ImapMessageInfo msgInfo : newInfos)
			{
				newCollection.addItem(msgInfo.getUniqueId(), msgInfo);
			}
			
			for (ImapMessageInfo msgInfo : col)
			{
				if (!newCollection.containsKey(msgInfo.getUniqueId()))
				{
					deletedMessages.addItem(msgInfo);
				}
			}
			
			for (ImapMessageInfo msgInfo : newInfos)
			{
				if (!oldCollection.containsKey(msgInfo.getUniqueId()))
				{
					addedMessages.addItem(msgInfo);
				}
			}
			
			//Constructs an instance of the event( that contains required info.. )
			ImapMonitoringEventArgs args =
				new ImapMonitoringEventArgs(folderName,
				addedMessages.toArray(new ImapMessageInfo[0]),
				deletedMessages.toArray(new ImapMessageInfo[0]));
			
			this.monitor.setMessageInfos(newInfos);
			
			// Notify user only if a change has been detected
			if (args.getDeletedMessages().length > 0 ||
				args.getNewMessages().length > 0)
			{
				try
				{
					this.monitor.getMonitoringHandler().invoke(this, args);
				}
				catch (RuntimeException e)
				{
					// Exceptions thrown by the handler are ignored.
				}
			}
		}
	}
}
