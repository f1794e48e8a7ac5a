/*
 * Holds the decoded IMAP tag value as a shared protocol constant.
 */
package com.aspose.email;

class ImapConstants extends ProtocolConstants
{
	public static final String tagValue =
		StringDecoder.decode(new byte[]
	{
	});
}
