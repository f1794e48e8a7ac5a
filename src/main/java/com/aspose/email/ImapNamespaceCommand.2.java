package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ImapNamespaceCommand extends ImapCommand
{
	public ImapNamespaceCommand(IBaseGmailClient  client, String  baseFolderName)
	{
		super(client);
		requestUri = StringHelper.concat(new String[]{});
		httpMethod = StringDecoder.decode(new byte[]{});
	}
}
