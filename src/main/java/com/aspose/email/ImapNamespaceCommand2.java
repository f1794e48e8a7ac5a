/*
 * An ImapCommand for an IBaseGmailClient whose constructor only sets the inherited requestUri and
 * httpMethod fields.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ImapNamespaceCommand2 extends ImapCommand
{
	public ImapNamespaceCommand2(IBaseGmailClient  client, String  baseFolderName)
	{
		super(client);
		requestUri = StringHelper.concat(new String[]{});
		httpMethod = StringDecoder.decode(new byte[]{});
	}
}
