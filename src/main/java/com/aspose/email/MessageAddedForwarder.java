/*
 * Relays each MessageAdded event to every handler in the owner's invocationList, in list order,
 * passing sender and arguments unchanged.
 */
package com.aspose.email;

class MessageAddedForwarder extends MessageAddedEventHandler
{
	final FolderInfoMessageAdded owner;
	MessageAddedForwarder(FolderInfoMessageAdded owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, MessageAddedEventArgs e)
	{
		for (MessageAddedEventHandler handler : owner.invocationList)
		{
			handler.invoke(sender, e);
		}
	}
}
