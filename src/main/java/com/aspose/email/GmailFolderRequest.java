package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Clears a calendar of the Google calendar service: removes all the events it holds.
 */
class GmailFolderRequest extends ImapCommand
{
	GmailFolderRequest(IBaseGmailClient client, String calendarId)
	{
		super(client);
		// The calendar id is the only variable part of the request URI. It is passed through
		// Encoder.encode before it is placed between the two fixed parts.
		requestUri = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), Encoder.encode(calendarId), StringDecoder.decode(new byte[]{})});
		// the clear operation is a POST without a body
		httpMethod = "POST";
	}
}
