package com.aspose.email;

/**
 * Deletes a contact of the Google contacts service: the request goes to the contact's own URI
 * with its entity tag, as the deletion of a contact photo does.
 */
class ContactDeleteCommand extends ImapBodyCommand
{
	/**
	 * Passes the client and the contact URI to the base unchanged.
	 */
	ContactDeleteCommand(IBaseGmailClient client, String contactUri)
	{
		super(client, contactUri);
	}
}
