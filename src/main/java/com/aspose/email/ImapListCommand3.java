/*
 * Sets up a fixed request whose URI and method are constant strings assigned once in the
 * constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ImapListCommand3 extends ImapCommand
{
	public ImapListCommand3(IBaseGmailClient client, String baseFolderName)
	{
		super(client);
		requestUri = StringHelper.concat(new String[]{});
		httpMethod = StringDecoder.decode(new byte[]{});
	}
}
