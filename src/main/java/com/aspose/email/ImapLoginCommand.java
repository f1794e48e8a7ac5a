/*
 * Builds a request whose URI is formatted from the access token and the local part of the user
 * name.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ImapLoginCommand extends ImapCommand
{
	public ImapLoginCommand(IBaseGmailClient client, String accessToken, String username)
	{
		super(client);
		// Keeps only the text before the first '@': "user@host" gives "user", and a name with no
		// '@' is kept whole.
		String raw = StringHelper.split(username, '@')[0];
		requestUri = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{accessToken, raw});
		httpMethod = StringDecoder.decode(new byte[]{});
	}
}
