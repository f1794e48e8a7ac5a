/*
 * Relays each ItemMoved event to every handler in the owner's invocationList, in list order, with
 * unchanged arguments.
 */
package com.aspose.email;

class ItemMovedForwarder extends ItemMovedEventHandler
{
	final FolderInfoItemMoved owner;
	ItemMovedForwarder(FolderInfoItemMoved owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, ItemMovedEventArgs e)
	{
		for (ItemMovedEventHandler handler : owner.invocationList)
		{
			handler.invoke(sender, e);
		}
	}
}
